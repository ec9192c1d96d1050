/*
 * Loads the ads seen recently in the current tracking session into a state flow and sends tracking
 * events about them. refresh launches a coroutine that fetches the ads by session id, tags each
 * one with a campaign source, passes them to the job ad helper, then publishes Loaded or Error. On
 * success it also tracks the listing. trackScrolled sends a viewed event only when its flag is
 * true.
 */
package com.norravia.homefeed.recentads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import ads.AdsService
import tracking.TrackerSession
import analytics.SessionData
import io.trackingFeeds as addAds
import io.addAdsDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.fragments.JobAdHelper
import loadable.LoadableState
import loadable.LoadableState.AdsListState

class RecentAdsViewModel(
    private val homeFeedApiService: AdsService,
    private val tracker: Tracker2,
    private val trackerSession: TrackerSession<SessionData>,
    private val jobAdHelper: JobAdHelper
) : ViewModel() {

    companion object {
        const val DEFAULT_LIMIT = 8
    }

    sealed class UiState : LoadableState {
        data object Uninitialized : UiState()
        data object Loading : UiState()
        data class Loaded(override val ads: List<Ad>) : UiState(), AdsListState
        data class Error(val error: Throwable) : UiState()
    }

    private val stateFlow = MutableStateFlow<UiState>(UiState.Uninitialized)
    val state: StateFlow<UiState> = stateFlow.asStateFlow()

    fun refresh() {
        viewModelScope.launch {
            // Only the first load shows Loading; a later refresh leaves the previous Loaded or
            // Error state in place until the new result arrives.
            if (stateFlow.value is UiState.Uninitialized) {
                stateFlow.value = UiState.Loading
            }
            kotlin.runCatching {
                val sessionId = trackerSession.get().sessionLong
                // A null ads list throws inside runCatching, so it ends as Error rather than an
                // empty Loaded, as does any failure while fetching or saving.
                return@runCatching checkNotNull(
                    homeFeedApiService.getLastSeenAds(sessionId).ads
                ).onEach { ad -> ad.campaignSource = "hp|recent" }
                    .also {
                        jobAdHelper.saveAds(it)
                    }
            }.fold(
                onSuccess = {
                    stateFlow.value = UiState.Loaded(it)
                    trackListingRecent(it)
                },
                onFailure = {
                    stateFlow.value = UiState.Error(it)
                }
            )
        }
    }

    private fun trackListingRecent(it: List<Ad>) {
        // An empty result is still published as Loaded but sends no listing event.
        if (it.isNotEmpty()) {
            tracker.trackEvent(
                "listing_recent",
            ) {
                addAds(it)
                addAdsDetails(it)
            }
        }
    }

    fun trackScrolled(ads: List<Ad>, it: Boolean) {
        // A false flag sends nothing.
        it.takeIf { it2 -> it2 }?.let {
            tracker.trackEvent(
                "listing_recent_viewed",
            ) {
                addAds(ads)
            }
        }
    }
}
