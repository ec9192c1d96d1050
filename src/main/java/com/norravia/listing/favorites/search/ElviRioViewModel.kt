/*
 * Shows a paged list of observed searches and handles taps on them and their removal. The Pager
 * output is combined with two local overlays, removed ids and reset ids, so removals and cleared
 * new-item counts show at once, before the source reloads. Each emission from the observed-changes
 * flow invalidates the paging source and clears both overlays. Clicking a search emits one-shot UI
 * events through a channel, and loadingState is raised and lowered around that work.
 */
package com.norravia.listing.favorites.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.norravia.common.util.Tracker2
import com.norravia.listing.favorites.ObservedAdsApi
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsDataSource
import tracking.TrackerSession
import favorites.login.FavoritesCallPolicy
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ElviRioViewModel(
    private val favoritesService: ObservedAdsApi,
    private val valteVelManager: ObservedAdsDataSource,
    private val pagingSourceProvider: TrackerSession<ElviRioPagingSource>,
    private val elviRioLogic: ElviRioListener,
    val tracker: Tracker2,
    val showFavoritesLoginWall: ShowFavoritesLoginWall,
    private val canMakeFavoritesCalls: FavoritesCallPolicy
) : ViewModel() {

    private val loadingState = MutableStateFlow(false)
    val adsLoadTracker = AdsLoadTracker(tracker, "my_observed_searches_loaded")

    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * The channel is a rendezvous channel, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val events = Channel<UiEvent>()
    val eventsFlow = events.receiveAsFlow()

    private val removedIds = MutableStateFlow<List<String>>(emptyList())
    private val resetIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * invalidate() on this factory invalidates every source it has created, and Pager then asks
     * the provider for a new one.
     */
    private val pagingSourceFactory =
        InvalidatingPagingSourceFactory { pagingSourceProvider.get() as ElviRioPagingSource }

    /**
     * The lazy delays building the Pager until searchesData is first read, after pagingConfig
     * (declared further down) has been set.
     */
    private val searchesDataLazy = lazy { createSearchesData() }
    val searchesData get() = searchesDataLazy.value

    /**
     * Collected eagerly and starts at 0 until the source first emits.
     */
    val searches =
        valteVelManager.observeObservedChanges().stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        viewModelScope.launch {
            valteVelManager.observeObservedChanges()
                .collectLatest {
                    pagingSourceFactory.invalidate()
                    // The reloaded data already reflects the change, so the local overlays are
                    // emptied.
                    resetFilters()
                }
        }
    }

    private fun createSearchesData() =
        combine(
            Pager(
                config = pagingConfig,
                pagingSourceFactory = pagingSourceFactory
            ).flow.cachedIn(viewModelScope),
            removedIds,
            resetIds
        ) { data, idsToRemove, idsToReset ->
            data.filter { it.id !in idsToRemove }
                .map { s ->
                    (if (s.id in idsToReset) s.copy(foundNew = 0) else s)
                }
        }

    private val pagingConfig = PagingConfig(
        pageSize = 40,
        initialLoadSize = 40,
        prefetchDistance = 3,
        enablePlaceholders = false,
    )

    fun resetFilters() {
        removedIds.value = emptyList()
        resetIds.value = emptySet()
    }

    fun onSearchClick(search: ElviRio) {
        viewModelScope.launch {
            loadingState.value = true

            val searchId = search.id

            // Adding the id before any network call clears its new-item count in the list at once.
            resetIds.update { it + searchId }

            val locationKey = search.format()

            if (canMakeFavoritesCalls.execute()) {
                // The reset call runs in a child coroutine so navigation does not wait for it, and
                // runCatching swallows its failure.
                launch {
                    runCatching { favoritesService.resetElviRio(searchId) }
                }
            }

            if (locationKey == null) {
                elviRioLogic.onElviRio(search)
                events.send(
                    UiEvent.NavigateToSearch(
                        searchId = searchId,
                        lastSeenId = search.lastSeenId.takeIf { search.foundNew > 0 }
                    )
                )
                loadingState.value = false
                return@launch
            }

            val result = runCatching { favoritesService.getUserProfile(locationKey) }

            result.onSuccess { response ->
                events.send(
                    UiEvent.ShowSearch(
                        userId = locationKey,
                        userUUID = response.data.uuid,
                        isBusiness = !search.searchLabels?.text.isNullOrEmpty()
                    )
                )

                // Loading stays true for 500 ms after the event is sent.
                delay(500)
                loadingState.value = false
            }.onFailure {
                events.send(UiEvent.Error(it))
                loadingState.value = false
                return@launch
            }
        }
    }

    fun onRemoveSearchClick(searchId: String) {
        // removeSearch runs only from the callback handed to the login wall.
        showFavoritesLoginWall.show(
            ShowFavoritesLoginWall.TouchPointButton.SEARCH
        ) { removeSearch(searchId) }
    }

    private fun removeSearch(searchId: String) {
        // Hides the item through the overlay before the removal completes. A later source emission
        // clears the overlay.
        removedIds.update { it + searchId }

        viewModelScope.launch {
            valteVelManager.removeObserved(searchId)
        }
    }

    internal sealed interface State : Serializable {
        data object Loading : State
    }

    sealed interface UiEvent {
        data class ShowSearch(
            val userId: String,
            val userUUID: String?,
            val isBusiness: Boolean,
        ) : UiEvent

        data class NavigateToSearch(val searchId: String, val lastSeenId: Int?) : UiEvent

        data class Error(val throwable: Throwable) : UiEvent
    }

    companion object
}
