package purchase

import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayResponse
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayResult
import pl.velvolin.features.lanvomex.data.uapay.toUaPayError

/** The answer to paying a purchase: the payment's id and key, or its error. */
object PaymentTransactionMapper {
    fun fromPurchase(response: PayResponse): ResultUaPay<PayResult?> =
        ResultUaPay(response.status, response.data, response.error?.toUaPayError())
}
