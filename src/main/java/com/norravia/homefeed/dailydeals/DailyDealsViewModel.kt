/*
 * Loads daily deals for the logged-in user and market into a state flow, tags each ad with a
 * campaign source, and sends analytics events. refresh moves the state from Uninitialized through
 * Loading to Loaded or Error, and the UI calls trackScrolled when the row's visibility changes.
 */
package com.norravia.homefeed.dailydeals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import core.util.UserSession
import ads.DailyDealsService
import io.trackingFeeds as trackAds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import loadable.LoadableState

class DailyDealsViewModel(
    private val dailyDealsApiService: DailyDealsService,
    private val market: String,
    private val userSession: UserSession,
    private val tracker: Tracker2,
) : ViewModel() {

    companion object

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Uninitialized)
    val state: StateFlow<State> = mutableState.asStateFlow()

    fun refresh() {
        // Logged-out users trigger no request, and the state stays as it was.
        if (userSession.isLoggedIn()) {
            viewModelScope.launch {
                // Only the first load shows Loading; later refreshes keep the current Loaded or
                // Error value until the new result replaces it.
                if (mutableState.value is State.Uninitialized) {
                    mutableState.value = State.Loading
                }

                runCatching {
                    val data = dailyDealsApiService.getDailyDeals(market, userSession.getUserId())
                    // A null ads list throws here, so it ends up as State.Error instead of an
                    // empty Loaded state.
                    val ads = requireNotNull(data.ads)
                    // Tag every ad with the home page daily deals source
                    ads.forEach { ad ->
                        ad.campaignSource = "hp|dailydeals"
                    }
                    ads
                }.onSuccess { ads ->
                    mutableState.value = State.Loaded(
                        ads = ads,
                    )

                    trackLoaded(ads = ads)
                }.onFailure { e ->
                    mutableState.value = State.Error(e)
                }
            }
        }
    }

    private fun trackLoaded(ads: List<Ad>) {
        // An empty but successful result still becomes Loaded, just without the loaded event.
        if (ads.isNotEmpty()) {
            tracker.trackEvent(
                "listing_dailydeals_loaded",
            )
        }
    }

    fun trackScrolled(ads: List<Ad>, isVisible: Boolean) {
        // Hidden rows send nothing, while visible ones send tracking data for the whole list.
        if (isVisible) {
            tracker.trackEventWithParams("listing_dailydeals") {
                trackAds(ads)
            }
        }
    }

    sealed class State : LoadableState {
        data class Loaded(
            override val ads: List<Ad>,
        ) : LoadableState.AdsListState, State()
        data object Loading : State()
        data class Error(val error: Throwable) : State()
        data object Uninitialized : State()
    }
}
