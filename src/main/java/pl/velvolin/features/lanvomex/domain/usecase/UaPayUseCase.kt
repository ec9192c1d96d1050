package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay
import pl.velvolin.features.lanvomex.data.uapay.UaPayEmpty
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentRequest
import pl.velvolin.features.lanvomex.data.uapay.payment.status.StatusResponse
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayResult
import pl.velvolin.features.lanvomex.data.uapay.session.SessionCreated
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.Transaction

/**
 * Kotlin form of UaPayUseCase.java (a compiled Kotlin interface with a suspend member, which Kotlin
 * can't implement): the card-payment steps, each for one transaction, named as the checkout's view
 * models call them.
 */
interface UaPayUseCase {
    fun createSession(transactionId: String): ResultUaPay<SessionCreated?>

    fun payWithCard(transactionId: String, sessionId: String, transaction: Transaction, card: CardModel?): ResultUaPay<PayResult?>

    fun confirmPayment(transactionId: String, paymentRequest: PaymentRequest.Params): ResultUaPay<UaPayEmpty?>

    fun cancelPayment(transactionId: String, paymentRequest: PaymentRequest.Params): ResultUaPay<UaPayEmpty?>

    fun getPaymentStatus(transactionId: String, paymentRequest: PaymentRequest.Params): ResultUaPay<StatusResponse?>
}
