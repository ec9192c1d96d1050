/*
 * Tracks the seller-card section of a transaction screen. It exposes a nullable ViewState through
 * state and one-shot tooltip signals through events. onTransactionChanged decides whether the
 * seller must update the card; if so, it sets retryRequested and calls loadCard. loadCard fetches
 * the user on the io dispatcher and maps the result through updateCardState. submitCard and
 * changeCard post a new card and fall back to loadCard when that fails.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.usecase.ChangeCardUseCase

class TransactionChangeSellerCardViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val cardUseCase: ChangeCardUseCase
) : ViewModel() {

    /**
     * Stays null until the first update, so collectors must handle a null state.
     */
    private val mutableState = MutableStateFlow<ViewState?>(null)
    val state = mutableState.asStateFlow()

    /**
     * Set only by a successful loadCard and kept when a later load fails, so updateCardState may
     * then still show the earlier user's data.
     */
    var user: UserModel? = null
    /**
     * Created with no capacity argument, so each send suspends until a collector of events takes
     * it; receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<TooltipEvent>()
    val events = eventChannel.receiveAsFlow()

    // Set once a failed card payment requires the seller to update the card
    private var retryRequested = false

    fun submitCard(cardId: String, transaction: Transaction) {
        changeCard(cardId, transaction)
    }

    fun refresh() {
        updateCardState()
    }

    fun onTransactionChanged(isUpdated: Boolean, transaction: Transaction) {
        // Transactions that are not accepted, and calls with isUpdated false, leave the state
        // untouched.
        if (transaction.statusShort != Transaction.StatusShort.accepted) return
        if (isUpdated) {
            if (arrayOf(
                    StatusDetails.SELLER_CARD_PAYMENT_ERROR,
                    StatusDetails.SELLER_CARD_PAYMENT_RETRY
                ).contains(transaction.statusDetails) &&
                transaction.buyer.paymentMethod == Transaction.PaymentMethod.CREDIT_CARD
            ) {
                retryRequested = true
                // The tooltip is requested only when the current state is CardChanged, meaning a
                // card change succeeded and the payment still reports an error or retry.
                loadCard(transaction, state.value == ViewState.CardChanged)
            } else {
                // retryRequested keeps its value here, so a later refresh can still pick
                // UpdateSellerCardState.
                mutableState.value = if (transaction.isSellerCardVisible) ViewState.Visible else ViewState.Hidden
            }
        }
    }

    fun loadCard(transaction: Transaction, showTooltip: Boolean = false) = viewModelScope.launch {
        // Loading is emitted before the call; on failure updateCardState runs against whatever
        // user was stored before.
        mutableState.value = ViewState.Loading
        withContext(dispatchers.io) {
            cardUseCase.getUserTransaction(transaction.id)
        }.onSuccess {
            user = it
            updateCardState()
            if (showTooltip) {
                // Sent after updateCardState so the new card state is already set when the tooltip
                // event is collected.
                eventChannel.send(TooltipEvent.Shown)
            }
        }.onFailure {
            updateCardState()
        }
    }

    private fun updateCardState() {
        // For example, retryRequested true with user null gives Empty. retryRequested false with
        // no user, or with no selected card, also gives Empty through orEmpty and firstOrNull.
        mutableState.value = when {
            retryRequested && user != null -> ViewState.UpdateSellerCardState(user!!)
            !retryRequested -> {
                user?.cards.orEmpty().firstOrNull { it.isSelected }
                    ?.let { ViewState.ShowCardState(it) } ?: ViewState.Empty
            }

            else -> {
                ViewState.Empty
            }
        }
    }

    fun changeCard(cardId: String, transaction: Transaction) =
        viewModelScope.launch {
            mutableState.value = ViewState.Loading
            withContext(dispatchers.io) {
                cardUseCase.changeCard(transaction.ad.id, transaction.id, cardId)
            }.onSuccess {
                // Recording CardChanged is what lets the next error status in onTransactionChanged
                // show the tooltip.
                mutableState.value = ViewState.CardChanged
            }.onFailure {
                // Starts a separate coroutine that reloads the user; no tooltip is requested on
                // this path.
                loadCard(transaction)
            }
        }

    sealed class ViewState {
        object Empty : ViewState()
        object Loading : ViewState()
        object Visible : ViewState()
        object Hidden : ViewState()
        data class ShowCardState(val card: CardModel) : ViewState()
        data class UpdateSellerCardState(val userModel: UserModel) : ViewState()
        object CardChanged : ViewState()
    }

    sealed class TooltipEvent {
        object Shown : TooltipEvent()
    }
}
