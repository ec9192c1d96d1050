/*
 * Holds an amount and its currency, with value equality written by hand so that two prices compare
 * by content.
 */
package app.delivery.orders

import com.norravia.delivery.orders.domain.Currency

class Price(val amount: Double, val currency: Currency) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Price) return false

        // compareTo makes NaN equal NaN and tells 0.0 from -0.0, which agrees with Double.hashCode
        // below, so equal prices also hash alike.
        if (this.amount.compareTo(other.amount) != 0) return false

        if (this.currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {

        val amountHash = this.amount.hashCode()

        val currencyHash = this.currency.hashCode()

        return amountHash * 31 + currencyHash
    }

    /** The amount with two decimals and the currency's symbol after it: "320.00 zł". */
    override fun toString() = "${String.format(java.util.Locale.ROOT, "%.2f", amount)} ${this.currency.symbol}"
}
