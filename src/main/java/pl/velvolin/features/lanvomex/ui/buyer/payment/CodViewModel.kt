/*
 * Runs a card payment for a transaction and reports the outcome in two ways: a StateFlow that
 * switches between loading and loaded, and a one-shot event flow that carries either an error or
 * the session with its pay result.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import com.norravia.common.network.ErrorModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.data.uapay.toErrorModel
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.usecase.UaPayUseCase
import app.lanvomex.state.LoadState as ViewState

internal class CodViewModel(
    private val uaPayUseCase: UaPayUseCase,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    private val mutableState = MutableStateFlow<ViewState>(ViewState.LoadedState)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * Rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow hands
     * each event to one collector only.
     */
    private val events = Channel<PaymentEvent>()

    val eventFlow: Flow<PaymentEvent> = events.receiveAsFlow()

    fun initPayment(transaction: Transaction?, session: SessionModel) {
        // A null transaction is ignored, so the state stays as it was and no event is sent.
        transaction?.let {
            mutableState.value = ViewState.LoadingState
            viewModelScope.launch {
                val apiResult = withContext(dispatchers.io) {
                    uaPayUseCase.payWithCard(transaction.id, session.sessionId, transaction, null)
                }

                // If the error maps to a non-null ErrorModel, it is reported. Otherwise the data
                // is stored on the session as a success, and that includes the case where
                // toErrorModel yields null.
                apiResult.error
                    ?.toErrorModel()
                    ?.let {
                        // State goes back to loaded before the send, because send may suspend
                        // until the screen collects the event.
                        mutableState.value = ViewState.LoadedState
                        events.send(PaymentEvent.ErrorEvent(it))
                    }
                    ?: run {
                        session.setPayResult(apiResult.data)
                        mutableState.value = ViewState.LoadedState
                        events.send(PaymentEvent.SessionEvent(session))
                    }
            }
        }
    }

    sealed class PaymentEvent {
        class ErrorEvent(val error: ErrorModel) : PaymentEvent()
        class SessionEvent(val session: SessionModel) : PaymentEvent()
    }
}
