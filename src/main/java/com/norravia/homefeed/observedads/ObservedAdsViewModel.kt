/*
 * Loads the observed ads for the home feed and exposes them as a UiState flow that moves from
 * Uninitialized through Loading to Loaded or Error. refresh fetches through AdsService only when
 * the favorites call policy allows it. It then tags each ad with a campaign source, hands the list
 * to JobAdHelper, publishes it and sends a loaded event. trackScrolled sends a scroll event with
 * the given ads, and the observed id set comes straight from the repository.
 */
package com.norravia.homefeed.observedads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdsService
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.listing.observed.ObservedAdsRepository
import favorites.login.FavoritesCallPolicy
import io.trackingFeeds as trackScrolledAds
import app.fragments.JobAdHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import loadable.LoadableState
import loadable.LoadableState.AdsListState

class ObservedAdsViewModel(
    private val homeFeedApiService: AdsService,
    private val tracker: Tracker2,
    observedAdsManager: ObservedAdsRepository,
    private val jobAdHelper: JobAdHelper,
    private val canMakeFavoritesCalls: FavoritesCallPolicy
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow<UiState>(UiState.Uninitialized)
    val state: StateFlow<UiState> = uiStateFlow.asStateFlow()

    val observedAds = observedAdsManager.observedIds

    fun refresh() {
        if (!canMakeFavoritesCalls.execute()) {
            return
        }
        viewModelScope.launch {
            // Loading is shown only on the first load; a later refresh keeps the current Loaded or
            // Error state until the new result replaces it.
            if (uiStateFlow.value is UiState.Uninitialized) {
                uiStateFlow.value = UiState.Loading
            }
            runCatching {
                // A null ads field makes checkNotNull throw, which runCatching turns into an Error
                // state like any failed request.
                checkNotNull(homeFeedApiService.getObservedAds().ads).also {
                    it.forEach { ad ->
                        ad.campaignSource = "hp|observed"
                    }
                    jobAdHelper.saveAds(it)
                }
            }.onSuccess { ads ->
                uiStateFlow.value = UiState.Loaded(ads = ads)
                trackAdsLoaded(ads)
            }.onFailure { throwable ->
                uiStateFlow.value = UiState.Error(throwable)
            }
        }
    }

    private fun trackAdsLoaded(ads: List<Ad>) {
        // An empty result still becomes Loaded but sends no loaded event.
        if (ads.isEmpty()) {
            return
        }
        tracker.track(NAME_LOADED)
    }

    fun trackScrolled(
        ads: List<Ad>,
        ratio: Boolean,
    ) {
        // A false flag sends nothing.
        if (ratio) {
            tracker.trackScope(NAME_SCROLLED) {
                trackScrolledAds(ads)
            }
        }
    }

    sealed class UiState : LoadableState {
        data class Loaded(override val ads: List<Ad>) : UiState(), AdsListState

        data class Error(val error: Throwable) : UiState()

        data object Uninitialized : UiState()
        data object Loading : UiState()
    }

    companion object {
        private const val NAME_LOADED = "listing_observed_loaded"
        private const val NAME_SCROLLED = "listing_observed"
    }
}
