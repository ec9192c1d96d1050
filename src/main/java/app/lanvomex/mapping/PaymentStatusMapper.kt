package app.lanvomex.mapping

import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentStatusResponse
import pl.velvolin.features.lanvomex.data.uapay.payment.status.StatusResponse
import pl.velvolin.features.lanvomex.data.uapay.toUaPayError

/** The payment service's answer to a status request: the payment's status, or its error. */
object PaymentStatusMapper {
    fun fromPaymentStatus(response: PaymentStatusResponse): ResultUaPay<StatusResponse?> =
        ResultUaPay(response.status, response.data, response.error?.toUaPayError())
}
