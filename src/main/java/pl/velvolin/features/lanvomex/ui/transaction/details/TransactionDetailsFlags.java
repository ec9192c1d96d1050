/*
 * isEnabled returns true on every call; nothing in it varies.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details;

public abstract class TransactionDetailsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
