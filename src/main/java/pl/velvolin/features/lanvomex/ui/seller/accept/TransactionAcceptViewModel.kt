/*
 * Drives the seller's side of accepting a transaction: the ad and transaction ids come from saved
 * state, the transaction and the seller's profile are fetched in parallel, and the seller's
 * delivery data from the transaction is merged into the user model. Screen state, card dropdown
 * state and user data are exposed as StateFlows, and one-shot events go through a channel.
 * Confirmation sends the chosen card and sender through the use case and reports progress through
 * the same state flow. sellerName reads _transaction lazily, so a load or setTransaction should
 * come first.
 */
package pl.velvolin.features.lanvomex.ui.seller.accept

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.data.api.user.toUserModel
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import pl.velvolin.features.lanvomex.domain.usecase.ConfirmTransactionUseCase
import lanvomex.api.LanvoMexApi
import errormapping.ErrorMapper
import app.lanvomex.state.TransactionAcceptState
import app.session.UserNameProvider
import dispatchers.AppCoroutineDispatchers

class TransactionAcceptViewModel(
    private val deliveryService: LanvoMexApi,
    private val useCase: ConfirmTransactionUseCase,
    private val userNameProvider: UserNameProvider,
    private val dispatchers: AppCoroutineDispatchers,
    savedStateHandle: SavedStateHandle,
    application: Application
) : AndroidViewModel(application) {

    /**
     * requireNotNull throws during construction if the saved state lacks either key, so the screen
     * cannot be built without both ids.
     */
    private val adId: String =
        requireNotNull(savedStateHandle.get<String>("TransactionAcceptActivity.ad_id"))
    private val transactionId: String =
        requireNotNull(savedStateHandle.get<String>("TransactionAcceptActivity.transaction_id"))

    /**
     * Null until the first load or confirm starts; those methods then move it through LoadingState
     * to LoadedState or ErrorState.
     */
    private val _transactionState = MutableStateFlow<TransactionAcceptState?>(null)
    val state: StateFlow<TransactionAcceptState?> = _transactionState.asStateFlow()

    /**
     * Null until a load decides visibility or the show or hide methods run; resetState puts it
     * back to null.
     */
    private val _dropdownState = MutableStateFlow<DropdownState?>(null)
    val dropdownState: StateFlow<DropdownState?> = _dropdownState.asStateFlow()

    private val _userState = MutableStateFlow<UserModel?>(null)
    val userState: StateFlow<UserModel?> = _userState.asStateFlow()

    /** One-shot events for the screen. */
    private val eventChannel = Channel<SellerState>(Channel.RENDEZVOUS)
    /**
     * The channel is rendezvous, so each send suspends until a collector takes the event, and each
     * event reaches only one collector.
     */
    val events: Flow<SellerState> = eventChannel.receiveAsFlow()

    /**
     * Written by updateFromTransaction, selectCard, setSelectedCard and resetState; null means no
     * card is chosen.
     */
    var selectedCard: CardModel? = null
        private set

    /** Whether the summary card dropdown is open. */
    private val _summaryDropdownOpen = MutableStateFlow(false)

    /**
     * Emits the current [userState] value while the summary card dropdown is open, null otherwise.
     */
    val showSummaryCardDropdown: StateFlow<UserModel?> by lazy {
        // Eager sharing starts on first access and keeps combining for the life of viewModelScope.
        // For example, after openSummaryDropdown it emits the current user, and after
        // hideCardDropdown it emits null.
        _summaryDropdownOpen
            .combine(_userState) { open, model ->
                if (open) model else null
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /** Shipping method label of the seller joined with the buyer's name. */
    val sellerName: String by lazy(LazyThreadSafetyMode.NONE) {
        // Built once on first access and never recomputed, so reading it before _transaction is
        // set freezes an empty result; missing parts are left out, the others joined with ", ".
        listOfNotNull(
            _transaction?.seller?.shippingMethod?.nameRes?.let { application.getString(it) },
            _transaction?.buyer?.fullName
        ).joinToString()
    }

    private var _transaction: Transaction? = null
    val transaction: Transaction? get() = _transaction

    /**
     * Each request is wrapped in its own runCatching, so a failure stays inside its Result instead
     * of cancelling the sibling. getOrThrow rethrows it for the outer runCatching. The transaction
     * is awaited first, so its error is the one reported when both requests fail.
     */
    fun loadTransactionAndSellerData(phoneChanged: Boolean = false) = viewModelScope.launch {
        _transactionState.value = TransactionAcceptState.LoadingState
        runCatching {
            val transactionAsync = async(dispatchers.io) {
                runCatching { deliveryService.getTransaction(adId, transactionId) }
            }
            val sellerAsync = async(dispatchers.io) {
                runCatching { deliveryService.loadSeller(userNameProvider.getUserName()) }
            }
            val transaction = transactionAsync.await().getOrThrow()
            val seller = sellerAsync.await().getOrThrow()
            transaction to seller.toUserModel()
        }.onSuccess { (transaction, userModel) ->
            updateFromTransaction(transaction, userModel)
            // The send suspends until the screen collects the event, so LoadedState is only set
            // after that.
            if (phoneChanged && userModel.cards.isEmpty()) {
                eventChannel.send(SellerState.SellerIdle)
            }
            _transactionState.value = TransactionAcceptState.LoadedState
        }.onFailure { e ->
            _transactionState.value = TransactionAcceptState.ErrorState(ErrorMapper.map(e))
        }
    }

    /**
     * Starts the flow afresh: the transaction, card and user of an earlier flow are dropped and
     * loaded again from the server.
     */
    fun resetState() {
        // _summaryDropdownOpen is not reset here, and sellerName keeps any value it has already
        // built.
        _transaction = null
        selectedCard = null
        _userState.value = null
        _dropdownState.value = null
        loadTransactionAndSellerData()
    }

    fun showCardDropdown() {
        _dropdownState.value = DropdownState.DropdownVisible(true)
    }

    fun hideCardDropdown() {
        _summaryDropdownOpen.value = false
        _dropdownState.value = DropdownState.DropdownHidden
    }

    fun openSummaryDropdown() {
        _summaryDropdownOpen.value = true
    }

    /**
     * A failure leaves the selected card and the user untouched and only sets ErrorState.
     */
    fun reloadCards(cardId: String) = viewModelScope.launch {
        _transactionState.value = TransactionAcceptState.LoadingState
        withContext(dispatchers.io) {
            useCase.getUserDetails(userNameProvider.getUserName())
        }.onSuccess { userModel ->
            val cards = userModel.cards
            // If no fetched card has cardId, the previous selection stays.
            selectCard(cardId, cards)
            // If no user is loaded yet, _userState stays null, because copy is only called on a
            // present value.
            _userState.value = _userState.value?.copy(cards = cards)
            // With exactly one card the dropdown closes; with any other count its state is left as
            // it was.
            if (cards.size == 1) {
                _dropdownState.value = DropdownState.DropdownHidden
            }
            _transactionState.value = TransactionAcceptState.LoadedState
        }.onFailure { e ->
            _transactionState.value = TransactionAcceptState.ErrorState(ErrorMapper.map(e))
        }
    }

    /**
     * A null argument is ignored, so this cannot clear the user; resetState does that.
     */
    fun setUserModel(model: UserModel?) {
        model?.let { _userState.value = it }
    }

    fun selectCard(lastCardId: String?, cards: List<CardModel>) {
        // For example, with card ids a and b and lastCardId c, selectedCard keeps its old value.
        cards.firstOrNull { it.id == lastCardId }?.let { selectedCard = it }
    }

    fun setSelectedCard(card: CardModel?) {
        this.selectedCard = card
    }

    fun setTransaction(transaction: Transaction?) {
        _transaction = transaction
    }

    fun updateFromTransaction(transaction: Transaction, model: UserModel) {
        _transaction = transaction
        // No card is chosen when the transaction needs none; otherwise the first card is chosen,
        // or null if there are no cards.
        selectedCard = if (transaction.isCardNotRequired) null else model.cards.firstOrNull()
        // Each seller field from the transaction overrides the model only when it can be built.
        // For example, a seller without a cityName keeps model.city.
        val updatedModel = model.copy(
            city = toCity(transaction.seller) ?: model.city,
            postOffice = toPostOffice(transaction.seller) ?: model.postOffice,
            courierDetails = toCourierDetails(transaction.seller) ?: model.courierDetails
        )
        _userState.value = updatedModel
        updateDropdownState(updatedModel, transaction)
    }

    fun confirmTransaction(transaction: Transaction?, sender: UserModel?, card: CardModel?) {
        // Returns without touching any state when either argument is null.
        if (transaction == null || sender == null) return
        viewModelScope.launch {
            _transactionState.value = TransactionAcceptState.LoadingState
            withContext(dispatchers.io) {
                useCase.confirmTransaction(
                    transaction.ad.id,
                    transaction.id,
                    card?.id,
                    sender
                )
            }.onSuccess {
                // On success the dropdown moves to DropdownLoading, not to hidden.
                _dropdownState.value = DropdownState.DropdownLoading
                _transactionState.value = TransactionAcceptState.LoadedState
            }.onFailure { e ->
                _transactionState.value = TransactionAcceptState.ErrorState(ErrorMapper.map(e))
            }
        }
    }

    fun toCity(person: Transaction.Person): City? =
        person.cityName?.let { City(person.cityId, it) }

    fun toPostOffice(person: Transaction.Person): PostOffice? =
        (if (person.postOfficeName != null && person.postOfficeId != null) {
            PostOffice(person.postOfficeId, person.postOfficeName)
        } else null)

    fun toCourierDetails(person: Transaction.Person): CourierDetails? =
        (if (person.firstName != null && person.lastName != null) {
            CourierDetails(
                person.firstName, person.lastName, person.phoneNumber, person.email
            )
        } else null)

    fun updateDropdownState(model: UserModel, transaction: Transaction) {
        // An incomplete model opens the dropdown collapsed (isExpanded false), while
        // showCardDropdown opens it expanded.
        _dropdownState.value = if (!model.isComplete(transaction.isCardNotRequired)) {
            DropdownState.DropdownVisible()
        } else {
            DropdownState.DropdownHidden
        }
    }

    sealed class DropdownState {
        /**
         * A class rather than an object, so each new instance is normally a distinct value for the
         * StateFlow.
         */
        class DropdownVisible(val isExpanded: Boolean = false) : DropdownState()
        object DropdownLoading : DropdownState()
        object DropdownHidden : DropdownState()
    }

    sealed class SellerState {
        object SellerIdle : SellerState()
    }
}
