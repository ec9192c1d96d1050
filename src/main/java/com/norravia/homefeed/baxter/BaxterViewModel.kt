/*
 * Backs the home ad section: it exposes whether ads are enabled, string targeting parameters and
 * advert-show tracking. Refresh is signalled two ways: a timestamp StateFlow that drives reloading
 * and a Channel of events that drives flushing.
 */
package com.norravia.homefeed.baxter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.listing.TargetingProvider
import ads.BaxterHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BaxterViewModel @Inject constructor(
    private val adTargeting: TargetingProvider,
    private val baxterHelper: BaxterHelper,
    private val tracker: Tracker2,
) : ViewModel() {
    private val _refreshTimeFlow = MutableStateFlow(0L)
    val refreshTimeFlow: StateFlow<Long> = _refreshTimeFlow

    /**
     * A rendezvous channel: send suspends until a collector takes the value, which is why refresh
     * sends from a coroutine. receiveAsFlow hands each event to one collector only.
     */
    private val _refreshEvents = Channel<Unit>()

    val refreshEvents: Flow<Unit> = _refreshEvents.receiveAsFlow()

    val loadingState: StateFlow<Boolean>
        get() = baxterHelper.adsEnabled()

    /**
     * Recomputed on every read. Each value is turned into text with toString, so a numeric 3
     * becomes "3".
     */
    val targetingMap: Map<String, String>
        get() = adTargeting.getTargetingParams(null).mapValues { it.value.toString() }

    fun onAdvertShow() {
        tracker.trackEvent("advert_show") {
            pageName("listing_home")
        }
    }

    fun refresh() {
        // Does nothing while ads are disabled. Otherwise it queues a flush event and stores the
        // current time, which re-triggers the ad view's update.
        if (loadingState.value) {
            viewModelScope.launch {
                _refreshEvents.send(Unit)
            }
            _refreshTimeFlow.value = System.currentTimeMillis()
        }
    }

    companion object
}
