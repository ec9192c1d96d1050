/*
 * Records which carousels have finished loading so a caller can tell when tracking is complete.
 * Flags only move forward: update and the mark methods set values and never clear them back to
 * false. isComplete reads all the flags, or is true as soon as the deadline flag is set.
 * rememberCarouselsTrackingState keeps one instance across saved-state restores through saver, and
 * sets the deadline flag two seconds after it first enters composition.
 */
package com.norravia.homefeed.domain.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.delay

data class CarouselsTrackingState(
    var isBaxterAdLoaded: Boolean? = false,
    var isLastSearchLoaded: Boolean? = null,
    var isDailyDealsLoaded: Boolean? = null,
    var isLastSeenAdsLoaded: Boolean = false,
    var isObservedAdsLoaded: Boolean = false,
    var isLoadingDeadlineReached: Boolean = false
) {

    /**
     * Null counts as done here, and only false holds completion back. With the defaults, only the
     * Baxter ad, last seen and observed flags block; for example, those three true while the other
     * two are still null gives true.
     */
    val isComplete: Boolean
        get() = isLoadingDeadlineReached ||
                (isBaxterAdLoaded != false &&
                        isLastSearchLoaded != false &&
                        isDailyDealsLoaded != false &&
                        isLastSeenAdsLoaded &&
                        isObservedAdsLoaded)

    /**
     * Setting null rather than false takes the Baxter ad out of the isComplete check instead of
     * marking it pending.
     */
    fun resetBaxterAd() {
        isBaxterAdLoaded = null
    }

    fun markBaxterAdLoaded() {
        isBaxterAdLoaded = true
    }

    fun markLoadingDeadlineReached() {
        isLoadingDeadlineReached = true
    }

    /**
     * Only true arguments change state; false or null arguments are ignored, so a flag that is set
     * stays set.
     */
    fun update(lastSearchCarousel: Boolean?, dailyDealCarousel: Boolean?, lastSeenCarousel: Boolean, observedCarousel: Boolean) {
        lastSearchCarousel?.let {
            if (it) {
                isLastSearchLoaded = true
            }
        }
        dailyDealCarousel?.let {
            if (it) {
                isDailyDealsLoaded = true
            }
        }
        if (lastSeenCarousel) {
            isLastSeenAdsLoaded = true
        }
        if (observedCarousel) {
            isObservedAdsLoaded = true
        }
    }

    companion object {
        /**
         * Saves the six flags in constructor order, and restore reads them back by index, so both
         * lists must change together. Missing entries restore as null for the nullable flags and
         * false for the rest.
         */
        val saver: Saver<CarouselsTrackingState, Any> = listSaver(
            save = {
                listOf(
                    it.isBaxterAdLoaded,
                    it.isLastSearchLoaded,
                    it.isDailyDealsLoaded,
                    it.isLastSeenAdsLoaded,
                    it.isObservedAdsLoaded,
                    it.isLoadingDeadlineReached
                )
            },
            restore = {
                CarouselsTrackingState(
                    isBaxterAdLoaded = it.getOrNull(0) as Boolean?,
                    isLastSearchLoaded = it.getOrNull(1) as Boolean?,
                    isDailyDealsLoaded = it.getOrNull(2) as Boolean?,
                    isLastSeenAdsLoaded = (it.getOrNull(3) as Boolean?) ?: false,
                    isObservedAdsLoaded = (it.getOrNull(4) as Boolean?) ?: false,
                    isLoadingDeadlineReached = (it.getOrNull(5) as Boolean?) ?: false
                )
            }
        )
    }
}

@Composable
fun rememberCarouselsTrackingState(): CarouselsTrackingState {
    val state = rememberSaveable(saver = CarouselsTrackingState.saver) {
        CarouselsTrackingState()
    }
    // With the Unit key the effect starts once when this enters composition, and it is cancelled
    // if the composable leaves before the delay ends, so the flag stays unset.
    LaunchedEffect(Unit) {
        delay(2000L) // Loading deadline is reached after 2s
        state.markLoadingDeadlineReached()
    }
    return state
}
