/*
 * Wraps one int installment count with value-based equality, and mirrors each operation as a
 * static helper that takes the raw int.
 */
package pl.velvolin.features.lanvomex.domain.model;

// Boxed form of an inline int value; the static helpers work on the unboxed value.
public final class Installments {

    public final int value;

    public Installments(int value) {
        this.value = value;
    }

    public static final Installments boxImpl(int value) {
        return new Installments(value);
    }

    /**
     * Returns its argument unchanged with no range check, so zero and negative counts pass
     * through.
     */
    public static int constructorImpl(int value) {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    public static boolean equalsImpl(int value, Object obj) {
        // Matches only another Installments holding the same int; an Integer holding the same
        // number is never equal.
        return (obj instanceof Installments) && value == ((Installments) obj).unboxImpl();
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public static int hashCodeImpl(int value) {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public static String toStringImpl(int value) {
        // For example, value 6 gives InstallmentsAmountModel(value=6).
        return "InstallmentsAmountModel(value=" + value + ")";
    }

    public final int unboxImpl() {
        return this.value;
    }
}
