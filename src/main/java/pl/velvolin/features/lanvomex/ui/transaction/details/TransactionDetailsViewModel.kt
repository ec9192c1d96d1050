/*
 * Backs a transaction details screen. It takes the transaction from saved state, or fetches it by
 * ad id and transaction id, and derives from it the other party, the viewer's role, a conversation
 * id and several display flags. Every derived value maps transactionMutable and becomes a
 * StateFlow that stays shared for five seconds after its last subscriber leaves. Fetch progress
 * and errors go through loadingMutable, which is exposed as state.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.parameter.CurrencyParameterState
import chatapi.ConversationHelper
import lanvomex.api.LanvoMexApi
import errormapping.ErrorMapper
import app.lanvomex.state.ToggleState
import dispatchers.AppCoroutineDispatchers
import core.util.ExperimentHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import app.session.UserNameProvider

class TransactionDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val deliveryService: LanvoMexApi,
    private val conversationHelper: ConversationHelper,
    private val dispatchers: AppCoroutineDispatchers,
    private val userNameProvider: UserNameProvider,
    private val experimentHelper: ExperimentHelper,
    val parametersController: CurrencyParameterState
) : ViewModel() {

    /**
     * Stays null until loadTransaction runs, so observers see no loading state for a transaction
     * passed in directly.
     */
    private val loadingMutable = MutableStateFlow<ToggleState?>(null)
    val state = loadingMutable.asStateFlow()

    /**
     * A passed transaction's own ids take precedence, so construction fails only when both the
     * transaction and the matching id argument are missing, e.g. TRANSACTION_ID given without
     * AD_ID and no transaction throws.
     */
    private val transaction = savedStateHandle.get<Transaction>(TRANSACTION)
    private val transactionId = transaction?.id ?: savedStateHandle.get<String>(TRANSACTION_ID)
    ?: throw IllegalArgumentException("Either transaction or transactionId must be provided")
    private val adId = transaction?.ad?.id ?: savedStateHandle.get<String>(AD_ID)
    ?: throw IllegalArgumentException("Either transaction or adId must be provided")
    private val transactionMutable = MutableStateFlow(transaction)
    /**
     * The first read of transactionState starts a fetch when no transaction was passed in. Later
     * reads reuse the same flow without fetching again.
     */
    private val transactionStateLazy = lazy {
        if (transactionMutable.value == null) {
            loadTransaction()
        }
        transactionMutable.asStateFlow()
    }
    val transactionState: StateFlow<Transaction?> by transactionStateLazy
    /**
     * The lookup runs on the io dispatcher and uses the transaction's own ad id rather than adId.
     * It emits null while there is no transaction or no buyer id.
     */
    val conversationId =
        transactionMutable.map { transaction ->
            val buyerId = transaction?.buyer?.id
            if (transaction != null && buyerId != null) {
                withContext(dispatchers.io) {
                    conversationHelper.getConversationId(
                        adId = transaction.ad.id,
                        buyerId = buyerId
                    )
                }
            } else {
                null
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val participant =
        transactionMutable.map {
            // If the signed-in user's phone equals the buyer id, the seller is returned. Otherwise
            // the buyer is returned, including when the viewer is neither party.
            if (it?.buyer?.id == userNameProvider.getPhone()) {
                it?.seller
            } else {
                it?.buyer
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val counterpartUser =
        transactionMutable.map {
            if (it?.buyer?.id == userNameProvider.getPhone()) {
                it?.seller
            } else {
                it?.buyer
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * Any viewer not matched as the seller counts as BUYER, even when the transaction is null. The
     * value is null only before the first emission.
     */
    val userType = transactionMutable.map { if (it?.seller?.id == userNameProvider.getPhone()) UserType.SELLER else UserType.BUYER }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * True only for a seller whose transaction is in MONEY_BLOCKED or ACCEPTED.
     */
    val postingDeadlineNoticeRelevant =
        combine(transactionMutable, userType) { transaction, it ->
            it == UserType.SELLER && listOf(StatusDetails.MONEY_BLOCKED, StatusDetails.ACCEPTED).contains(transaction?.statusDetails)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    /**
     * True when any of the three link slots is set. A null links object gives false.
     */
    val hasLink =
        transactionMutable.map { transaction ->
            return@map transaction?.links?.let {
                (it.primary ?: it.secondary ?: it.tertiary) != null
            } ?: false
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    /**
     * The experiment flag is re-read on each emission, so it is combined with the seller,
     * NOVAPOSHTA shipping and ACCEPTED status checks every time.
     */
    val showPostboxContainer =
        combine(transactionMutable, userType) { transaction, it ->
            experimentHelper.isEnabled(
                "DELUAREB-2156"
            ) &&
                it == UserType.SELLER &&
                transaction != null &&
                transaction.seller?.shippingMethod == Transaction.ShippingMethod.NOVAPOSHTA &&
                transaction.statusDetails == StatusDetails.ACCEPTED
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * runCatching turns an exception from the service into a failure. On failure the mapped error
     * is stored and the current transaction is kept unchanged.
     */
    fun loadTransaction(): Job = viewModelScope.launch {
        loadingMutable.update { ToggleState.ToggleFlagState() }
        withContext(dispatchers.io) {
            runCatching {
                deliveryService.getTransaction(adId, transactionId)
            }
        }.onSuccess { transaction ->
            transactionMutable.update { transaction }
            loadingMutable.update { ToggleState.ToggleFlagState(false) }
        }.onFailure { exception ->
            loadingMutable.update { ToggleState.ToggleErrorState(ErrorMapper.map(exception)) }
        }
    }

    /**
     * Changes only the local copy, and does nothing when the transaction is null. Reading
     * transactionState here can start the lazy fetch.
     */
    fun resetToRetryStatus() {
        transactionMutable.update {
            transactionState.value?.copy(statusDetails = StatusDetails.SELLER_CARD_PAYMENT_RETRY)
        }
    }

    /**
     * Keys for the arguments read from SavedStateHandle.
     */
    companion object {
        private const val TRANSACTION = "transaction"
        private const val TRANSACTION_ID = "transaction_id"
        private const val AD_ID = "adId"
    }
}
