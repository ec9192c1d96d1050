/*
 * Loads a shop profile and keeps track of whether the shop's listings are observed, for a Compose
 * screen. On creation it sets the UI state to Loading, fetches the profile and the observed status
 * in parallel, and then publishes Loaded or Error through uiState. The observed flag in isLoading
 * and the search id in observedQuery are written by the initial fetch, by the observed-ads data
 * source's flows and by observeAction. One-time share and message actions go through a channel
 * exposed as events. Call-button visibility combines the selected tab with the loaded profile's
 * phone numbers.
 */
package com.norravia.listing.shops.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import shopmodel.ShopContactModel
import com.norravia.common.parameter.ParameterMapUtils
import com.norravia.common.parameter.UserParametersFactory
import com.norravia.common.util.Tracker2
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.shops.repository.ShopRepository
import com.norravia.listing.shops.ui.tabs.ShopTabItem
import core.util.UserSession
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ShopViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val shopRepository: ShopRepository,
    private val valteVelManager: ObservedAdsDataSource,
    private val userSession: UserSession,
    private val tracker: Tracker2,
    val showFavoritesLoginWall: ShowFavoritesLoginWall,
) : ViewModel() {

    /**
     * requireNotNull throws if the "userId" key is missing. The first read happens inside
     * launchLoadProfile's coroutine, so a failure from the profile load ends up as UiState.Error.
     */
    private val userId: String by lazy { requireNotNull(savedStateHandle.get<String>("userId")) }
    /**
     * Search id that removeObserved needs to drop the observation; it is null whenever the shop is
     * not observed.
     */
    private var observedQuery: String? = null

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Each action sent here is received by a single collector of events.
     */
    private val actions = Channel<ViewAction>()
    val events = actions.receiveAsFlow()

    /**
     * Holds whether this shop's search is observed. It is set from elviRioId, flipped by
     * observeAction and overwritten by the manager's state flows.
     */
    private val isLoading = mutableStateOf(false)
    val isLoadingState: State<Boolean> = isLoading

    /**
     * Emits only while the state is Loaded with a non-null phone list, so nothing comes through
     * during Loading or Error.
     */
    private val observedFlow = uiState.map { (it as? UiState.Loaded)?.model?.phoneNumbers }.filterNotNull()

    private val callButtonVisibleState = MutableStateFlow(false)
    /**
     * Stays false until the first Loaded state arrives. For example, a tab with a visible call
     * button and an empty phone list still yields false.
     */
    val isCallButtonVisibleStateFlow: StateFlow<Boolean> = callButtonVisibleState
        .combine(observedFlow) { isButtonVisible, filters -> isButtonVisible && filters.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        launchLoadProfile()
        collectValteVelEvents()
        collectValteVelErrorEvents()
    }

    /**
     * Any failure is swallowed and leaves the state unchanged. A non-empty elviRioId marks the
     * shop as observed and keeps that id for later removal.
     */
    private suspend fun fetchFavouriteStatus() {
        val adsTotal = runCatching {
            shopRepository.getAdsCount(ParameterMapUtils.toSearchParameters(UserParametersFactory.create(userId)))
        }.getOrNull()
        if (adsTotal != null) {
            observedQuery = adsTotal.elviRioId
            isLoading.value = !adsTotal.elviRioId.isNullOrEmpty()
        }
    }

    fun isUserLoggedOut(): Boolean = !userSession.isLoggedIn()

    /**
     * For a logged-out user the login wall wins over a success result, whatever isObserved is.
     */
    private fun observedEventFor(isObserved: Boolean): ShopUiState {
        return when {
            isUserLoggedOut() -> ShopUiState.Failure.LoginWall
            else -> ShopUiState.Success(isObserved)
        }
    }

    private fun readShareContent(): ShopContactModel? {
        val state = uiState.value
        return (state as? UiState.Loaded)?.model
    }

    /**
     * Uses awaitAll, so Loaded is set only after both calls finish. An exception from the profile
     * call reaches ErrorHandler, while fetchFavouriteStatus cannot fail because it catches its own
     * errors.
     */
    private fun launchLoadProfile() {
        mutableUiState.value = UiState.Loading
        viewModelScope.launch(ErrorHandler()) {
            val observedAsync = async { fetchFavouriteStatus() }
            val loadProfileAsync = async { shopRepository.getShopProfileModel(userId) }
            awaitAll(observedAsync, loadProfileAsync)
            mutableUiState.value = UiState.Loaded(loadProfileAsync.await())
        }
    }

    /**
     * Every value emitted by observedIdsState clears the observed flag and sends a generic failure
     * that carries that value.
     */
    private fun collectValteVelErrorEvents() {
        viewModelScope.launch {
            valteVelManager.observedIdsState.collectLatest {
                isLoading.value = false
                showObservedMessage(ShopUiState.Failure.Generic(it))
            }
        }
    }

    /**
     * The search id is kept only when observed is true. For example, observed=true with an empty
     * searchId counts as not observed, sends Success(false) to a logged-in user and tracks
     * "seller_listing_deleted".
     */
    private fun collectValteVelEvents() {
        viewModelScope.launch {
            valteVelManager.observedState
                .collectLatest {
                    observedQuery = if (it.observed) it.searchId else null
                    val observed = observedQuery.isNullOrEmpty().not()
                    isLoading.value = observed
                    showObservedMessage(observedEventFor(observed))
                    trackObservedEvent(observed)
                }
        }
    }

    fun selectTab(tab: ShopTabItem) {
        callButtonVisibleState.value = tab.isCallButtonVisible
    }

    /**
     * Inner class, so it can write mutableUiState when the load coroutine throws.
     */
    private inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableUiState.value = UiState.Error(exception)
        }
    }

    /**
     * Runs only through the login-wall callback. It flips the flag before calling the data source.
     * When the flag turns off but observedQuery is null, nothing is removed.
     */
    fun observeAction() {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.USER) {
            viewModelScope.launch {
                isLoading.value = !isLoading.value
                if (!isLoading.value) {
                    observedQuery?.let { valteVelManager.removeObserved(it) }
                } else {
                    valteVelManager.saveObserved(
                        ParameterMapUtils.toSearchParameters(UserParametersFactory.create(userId))
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless the profile is Loaded and has a share URL. Tracking runs before the
     * send, and the send suspends until a collector receives it.
     */
    fun shareAction() {
        viewModelScope.launch {
            val readShareContent = readShareContent()
            if (readShareContent != null) {
                val link = readShareContent.shareUrl
                if (link != null) {
                    trackShareClick()
                    actions.send(
                        ViewAction.Share(
                            name = readShareContent.name,
                            url = link
                        )
                    )
                }
            }
        }
    }

    /**
     * Each call launches its own coroutine, so the caller does not wait for the message to be
     * collected.
     */
    fun showObservedMessage(observedEvent: ShopUiState) {
        viewModelScope.launch {
            actions.send(ViewAction.ShowObservedMessage(observedEvent))
        }
    }

    /**
     * Each event gets the shop-view data from the current state (null if not loaded) and the
     * search type "single".
     */
    private fun trackObservedEvent(isObserved: Boolean) {
        val event = when {
            isObserved -> "seller_listing_save"
            else -> "seller_listing_deleted"
        }
        tracker.trackEvent(event) {
            trackShopView(readShareContent())
            putSearchType(this, "single")
        }
    }


    private fun trackShareClick() {
        tracker.trackEvent("share_user_button") {
            trackShopView(readShareContent())
        }
    }


    /**
     * One-time effects delivered through events, not kept as state.
     */
    sealed class ViewAction {
        data class Share(val name: String, val url: String) : ViewAction()
        data class ShowObservedMessage(val observedEvent: ShopUiState) : ViewAction()
    }

    /**
     * Screen state: Loading while fetching, Error holding the load exception, and Loaded holding
     * the profile.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Error(val throwable: Throwable?) : UiState()
        data class Loaded(val model: ShopContactModel) : UiState()
    }

    companion object
}
