/*
 * Loads a strip of ads built from the user's last search and publishes it as a state flow, along
 * with one-shot navigation events. refresh() fetches the saved parameters, requests ten ads, and
 * fetches an optional id from the totals endpoint. It then publishes Loaded or Error. Saving and
 * removing the search is reached through onSearchClick and the login wall. Each such call sets
 * pendingFollowStatus before the data source call, then stores the returned id or clears the
 * pending value when the call finishes.
 */
package com.norravia.homefeed.lastsearch

import ads.AdsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterMapUtils
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.toApiField
import com.norravia.common.util.Tracker2
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsDataSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.TrackerSession
import loadable.LoadableState
import analytics.SessionData

class LastSearchSectionViewModel(
    private val lastSearchParametersRepository: LastSearchDataSource,
    private val homeFeedApiService: AdsService,
    private val trackerSession: TrackerSession<SessionData>,
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val valteVelManager: ObservedAdsDataSource,
    private val tracker: Tracker2,
    val showFavoritesLoginWall: ShowFavoritesLoginWall
) : ViewModel() {

    /**
     * Starts Uninitialized; only refresh replaces the whole state, while updateState edits it in
     * place.
     */
    private val stateFlow = MutableStateFlow<LastSearchState>(LastSearchState.Uninitialized)
    val state: StateFlow<LastSearchState> = stateFlow.asStateFlow()

    /**
     * A default channel is rendezvous, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val eventChannel = Channel<SearchNavigationEvent>()
    val events: Flow<SearchNavigationEvent> = eventChannel.receiveAsFlow()

    private fun LastSearchState.Loaded.clearPendingFollowStatus() = copy(
        pendingFollowStatus = null
    )

    private fun LastSearchState.Loaded.setPendingFollowTrue() = copy(
        pendingFollowStatus = true
    )

    private fun LastSearchState.Loaded.setPendingFollowFalse() = copy(
        pendingFollowStatus = false
    )

    /**
     * Clearing the pending value here lets isFollowed derive from the stored id again.
     */
    private fun LastSearchState.Loaded.setElviRioId(
        elviRioId: String
    ) = copy(
        elviRioId = elviRioId,
        pendingFollowStatus = null
    )

    /**
     * With both fields null, isFollowed reads false.
     */
    private fun LastSearchState.Loaded.clearElviRioState() = copy(
        elviRioId = null,
        pendingFollowStatus = null
    )

    // Applies the transform only while the section is in the loaded state
    private fun updateState(
        transform: LastSearchState.Loaded.() -> LastSearchState.Loaded
    ) {
        // update applies the transform atomically against the current value. If refresh has
        // meanwhile replaced Loaded with Error, the edit is dropped.
        stateFlow.update { state ->
            if (state is LastSearchState.Loaded) {
                state.transform()
            } else {
                state
            }
        }
    }

    private fun removeElviRio() {
        tracker.trackEventWithParams("favourite_search_deleted") {
            setTouchPointPage("listing_home")
        }
        viewModelScope.launch {
            // Failed checks below throw inside runCatching, so with no Loaded state or no id,
            // nothing happens beyond the tracking event already sent.
            runCatching {
                val state = stateFlow.value
                check(state is LastSearchState.Loaded)
                val elviRioId = state.elviRioId
                check(!elviRioId.isNullOrEmpty())
                updateState {
                    // isFollowed turns false immediately, before the data source answers.
                    setPendingFollowFalse()
                }
                valteVelManager.removeObserved(elviRioId).fold(
                    onSuccess = {
                        updateState {
                            clearElviRioState()
                        }
                    },
                    onFailure = {
                        updateState {
                            // Clearing pending makes isFollowed fall back to the unchanged id, so
                            // the section shows as followed again.
                            clearPendingFollowStatus()
                        }
                    }
                )
            }
        }
    }

    /**
     * Uses the state captured when the click happened, not the current value. For example, a null
     * or empty id saves, and any non-empty id removes.
     */
    private fun toggleElviRio(state: LastSearchState.Loaded) {
        val elviRioId = state.elviRioId
        if (elviRioId.isNullOrEmpty()) {
            addElviRio()
        } else {
            removeElviRio()
        }
    }

    fun addElviRio() {
        tracker.trackEventWithParams("favourite_search_save") {
            setTouchPointPage("listing_home")
        }
        viewModelScope.launch {
            runCatching {
                val state = stateFlow.value
                check(state is LastSearchState.Loaded)
                updateState {
                    setPendingFollowTrue()
                }
                // The filters of the Loaded snapshot are converted to API fields and then to a
                // hash map for the save request.
                val parameterMap = ParameterMapUtils.toHashMap(state.searchFilters.mapValues { it.value.toApiField() })
                valteVelManager.saveObserved(parameterMap).fold(
                    onSuccess = { elviRioId ->
                        updateState {
                            setElviRioId(elviRioId)
                        }
                    },
                    onFailure = {
                        updateState {
                            // The id is still null, so isFollowed returns to false.
                            clearPendingFollowStatus()
                        }
                    }
                )
            }
        }
    }

    fun openSeeAll() {
        val searchState = stateFlow.value
        if (searchState is LastSearchState.Loaded) {
            tracker.trackEvent("show_all_past_searches")

            val searchFilters = searchState.searchFilters.map {
                it.key to it.value.toApiField()
            }.toMap().toMutableMap()

            // The filters are set on the controller before the navigation event is sent.
            paramFieldsControllerHelper.getController().setFields(searchFilters)

            viewModelScope.launch {
                eventChannel.send(SearchNavigationEvent.NavigateSearchResult)
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Only the first load shows Loading. Later refreshes keep the current Loaded or Error
            // visible until the result replaces it.
            if (stateFlow.value is LastSearchState.Uninitialized) {
                stateFlow.value = LastSearchState.Loading
            }

            runCatching {
                @Suppress("UNCHECKED_CAST")
                val searchParameters = lastSearchParametersRepository.loadLastSearches() as Map<String, ImmutableParameterField>
                val requestParameters = ParameterMapUtils.toHashMap(searchParameters.mapValues { it.value.toApiField() })
                // This local string is scoped to the lambda, so the later trackEvent call uses the
                // class property.
                val tracker: String = trackerSession.get().sessionLong
                val ads = homeFeedApiService.getOffers(
                    requestParameters,
                    tracker,
                    pageSize = 10
                ).ads.orEmpty().onEach {
                    // Every returned ad is tagged before the size check.
                    it.campaignSource = "hp|past_searches"
                }
                // The section is shown only with a full set of requested ads
                check(ads.size >= 10)

                // A failure of the totals call only yields a null id, so the section still loads
                // and shows as not followed.
                val elviRioId = runCatching {
                    homeFeedApiService.getAdsTotal(requestParameters)
                        .data?.elviRioId
                }.getOrNull()

                // pendingFollowStatus takes its default of null, so a pending value from before
                // the refresh is discarded.
                LastSearchState.Loaded(ads, searchParameters, elviRioId)
            }.fold(
                onSuccess = { state ->
                    stateFlow.value = state
                    tracker.trackEvent("past_searches_loaded")
                },
                onFailure = {
                    stateFlow.value = LastSearchState.Error(it)
                }
            )
        }
    }

    /**
     * Only rightward scrolls are tracked.
     */
    fun trackPastSearchesScroll(scrolledRight: Boolean) {
        if (scrolledRight) {
            tracker.trackEvent("past_searches_scroll")
        }
    }

    fun onSearchClick() {
        val currentState = stateFlow.value
        if (currentState !is LastSearchState.Loaded) return

        // The toggle runs as the login wall's callback, with the state read at click time.
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.SEARCH) {
            toggleElviRio(currentState)
        }
    }

    companion object {}

    sealed class LastSearchState : LoadableState {

        data object Uninitialized : LastSearchState()

        data object Loading : LastSearchState()

        data class Loaded(
            override val ads: List<Ad> = emptyList(),
            val searchFilters: Map<String, ImmutableParameterField>,
            val elviRioId: String? = null,
            val pendingFollowStatus: Boolean? = null // booleans reflects the expected follow state
        ) : LastSearchState(), LoadableState.AdsListState {

            /**
             * Pending wins over the id. Pending true with no id gives true; pending null with an
             * id gives true; pending false with an id gives false.
             */
            val isFollowed: Boolean
                get() = pendingFollowStatus ?: !elviRioId.isNullOrEmpty()
        }

        /**
         * Holds the throwable from any step of refresh, including the ad-count check.
         */
        data class Error(
            val error: Throwable
        ) : LastSearchState()
    }

    sealed class SearchNavigationEvent {
        data object NavigateSearchResult : SearchNavigationEvent()
    }
}
