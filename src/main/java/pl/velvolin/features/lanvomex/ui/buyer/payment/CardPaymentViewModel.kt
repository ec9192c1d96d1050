/*
 * Runs a card payment through a remote use case and reports its progress to a screen. The session
 * is kept in a companion-object field, so it must be set with setSession before the payment calls
 * can use it. initPayment and SMS confirmation both lead to requestPaymentStatus, whose result
 * goes to processPayment. processPayment then either polls again, asks for confirmation, finishes,
 * or reports an error. Loading versus loaded is exposed as a StateFlow, while one-off outcomes are
 * sent through a channel that is read as a flow.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanvomex.state.LoadState
import app.lanvomex.state.LoadState.LoadedState
import app.lanvomex.state.LoadState.LoadingState
import dispatchers.AppCoroutineDispatchers
import com.norravia.common.network.ErrorModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentRequest
import pl.velvolin.features.lanvomex.data.uapay.toErrorModel
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.ConfirmationModel
import pl.velvolin.features.lanvomex.domain.model.PaymentResult
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.PaymentStatus
import pl.velvolin.features.lanvomex.domain.usecase.UaPayUseCase

internal class CardPaymentViewModel(
    private val uaPayUseCase: UaPayUseCase,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /**
     * Starts as LoadedState. Each request switches it to LoadingState, and it goes back to
     * LoadedState in emitError or in the confirmation and finished branches.
     */
    private val uiStateFlow = MutableStateFlow<LoadState>(LoadedState)
    val state: StateFlow<LoadState> = uiStateFlow.asStateFlow()

    /**
     * A Channel created with the default capacity is a rendezvous channel, so send suspends until
     * a collector receives. With receiveAsFlow, each event reaches only one collector.
     */
    private val paymentChannel: Channel<PaymentState?> = Channel()
    val paymentFlow: Flow<PaymentState?> = paymentChannel.receiveAsFlow()

    var confirmationModel: ConfirmationModel? = null
    val currentSession: SessionModel?
        get() = CardPaymentViewModel.currentSession

    /**
     * Falls back to an empty string when there is no session or no payment yet.
     */
    val paymentKey: String
        get() = CardPaymentViewModel.currentSession?.payment?.key
            ?: ""

    fun setSession(model: SessionModel) {
        CardPaymentViewModel.currentSession = model
    }

    /**
     * Runs only when both a session and its payment exist. The cancel response is ignored and the
     * UI state is left unchanged.
     */
    fun cancelPayment() {
        CardPaymentViewModel.currentSession?.let { session ->
            session.payment?.let { payment ->
                viewModelScope.launch {
                    withContext(dispatchers.io) {
                        uaPayUseCase.cancelPayment(
                            session.transaction.id,
                            PaymentRequest.Params(
                                session.sessionId,
                                session.transaction.purchaseId.toString(),
                                payment.paymentId,
                                session.transaction.externalId.orEmpty(),
                            ),
                        )
                    }
                }
            }
        }
    }

    fun confirmPayment() {
        // Uses an empty id when there is no payment. requestPaymentStatus still sends it, and it
        // returns early only if the session is null.
        val paymentId = CardPaymentViewModel.currentSession?.payment?.paymentId ?: ""
        uiStateFlow.value = LoadingState
        viewModelScope.launch { requestPaymentStatus(paymentId) }
    }

    fun confirmPaymentWithSms(smsCode: String) {
        val session = CardPaymentViewModel.currentSession ?: return
        val payment = session.payment ?: return
        uiStateFlow.value = LoadingState
        viewModelScope.launch {
            val response = withContext(dispatchers.io) {
                uaPayUseCase.confirmPayment(
                    transactionId = session.transaction.id,
                    paymentRequest = PaymentRequest.Params(
                        sessionId = session.sessionId,
                        purchaseId = session.transaction.purchaseId.toString(),
                        paymentId = payment.paymentId,
                        externalId = session.transaction.externalId.orEmpty(),
                        code = smsCode,
                    ),
                )
            }
            // An error takes precedence. The status is requested only when the response has no
            // error, or when that error maps to null.
            response.error?.toErrorModel()?.let { emitError(it) } ?: run {
                requestPaymentStatus(payment.paymentId)
            }
        }
    }

    fun initPayment(transaction: Transaction?, card: CardModel?) {
        val session = CardPaymentViewModel.currentSession ?: return
        // A null transaction does nothing, and the state is not set to loading.
        transaction?.let {
            // The card is stored on the session before the call, so later failures can clear its
            // cvv through session.card.
            session.setCard(card)
            uiStateFlow.value = LoadingState
            viewModelScope.launch {
                val response = withContext(dispatchers.io) {
                    uaPayUseCase.payWithCard(transaction.id, session.sessionId, transaction, card)
                }
                response.error?.toErrorModel()?.let { errorModel ->
                    if (errorModel.title == "PAY_IS_NOT_ALLOWED") {
                        cancelPayment()
                    } else {
                        card?.cvv = null
                    }
                    emitError(errorModel)
                } ?: run {
                    response.data?.let { data ->
                        CardPaymentViewModel.currentSession?.setPayResult(data)
                        requestPaymentStatus(data.paymentId)
                    }
                }
            }
        }
    }

    /**
     * paymentId is used here only to pass back into the next status request.
     */
    private fun processPayment(paymentModel: PaymentResult, paymentId: String?) {
        viewModelScope.launch {
            when (paymentModel.status) {
                PaymentStatus.NEEDS_CONFIRMATION -> {
                    // Loading is cleared before send, because send suspends until the screen
                    // receives the event.
                    uiStateFlow.value = LoadedState
                    paymentChannel.send(PaymentState.ConfirmedState(paymentModel.confirmation))
                }
                // Keeps the loading state and polls once per 1000 ms until the status leaves
                // NEEDS_COMPLETE or PENDING; the wait runs in the view model scope.
                PaymentStatus.NEEDS_COMPLETE, PaymentStatus.PENDING -> {
                    // Still in progress: ask for the status again after a second.
                    delay(1000L)
                    // Each poll starts a new coroutine through requestPaymentStatus. The loop ends
                    // only on a non-polling status or an error, or when viewModelScope is
                    // cancelled as the view model is cleared.
                    requestPaymentStatus(paymentId)
                }
                PaymentStatus.FINISHED -> {
                    uiStateFlow.value = LoadedState
                    paymentChannel.send(PaymentState.IdleState)
                }
                // These statuses clear the cvv on the session's card and emit the error carried in
                // the result.
                PaymentStatus.REJECTED, PaymentStatus.HELD, PaymentStatus.ERROR, PaymentStatus.UNKNOWN -> {
                    currentSession?.card?.cvv = null
                    emitError(paymentModel.error)
                }
            }
        }
    }

    /**
     * Reads the session once, so every parameter of this request comes from the same session even
     * if setSession is called meanwhile.
     */
    private fun requestPaymentStatus(paymentId: String?) {
        val session = CardPaymentViewModel.currentSession ?: return
        viewModelScope.launch {
            val response = withContext(dispatchers.io) {
                uaPayUseCase.getPaymentStatus(
                    session.transaction.id,
                    PaymentRequest.Params(
                        sessionId = session.sessionId,
                        purchaseId = session.transaction.purchaseId.toString(),
                        paymentId = paymentId.orEmpty(),
                        externalId = session.transaction.externalId.orEmpty(),
                    ),
                )
            }
            response.error?.toErrorModel()?.let {
                session.card?.cvv = null
                emitError(it)
            } ?: run {
                response.data?.let { processPayment(it.toPaymentResult(), paymentId) }
            }
        }
    }

    /**
     * Setting LoadedState first ends the loading state at once, even while send waits for a
     * collector.
     */
    private suspend fun emitError(error: ErrorModel) {
        uiStateFlow.value = LoadedState
        paymentChannel.send(PaymentState.ErrorState(error))
    }

    /**
     * Keeping the session here lets a new instance of the view model see the session set by an
     * earlier one.
     */
    companion object {
        // Shared by all instances of the view model.
        private var currentSession: SessionModel? = null
    }
}
