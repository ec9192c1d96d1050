/*
 * Models a price as one of three fixed kinds with no value, or a currency and amount marked
 * negotiable or not.
 */
package pl

import java.util.Currency

sealed class PriceType {

    data object Free : PriceType()
    data object Exchange : PriceType()
    data object Budget : PriceType()

    /**
     * Both subclasses pass their own fields up, so currency and amount read alike.
     */
    sealed class PriceValueType(open val currency: Currency, open val amount: Float) :
        PriceType() {

        data class Negotiable(val negotiableCurrency: Currency, val negotiableAmount: Float) :
            PriceValueType(negotiableCurrency, negotiableAmount)

        data class NonNegotiable(val nonNegotiableCurrency: Currency, val nonNegotiableAmount: Float) :
            PriceValueType(nonNegotiableCurrency, nonNegotiableAmount)
    }

}
