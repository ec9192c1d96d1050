/*
 * Holds gallery state for an ad page and turns page changes and thumbnail actions into calls on
 * AdSectionImageTrackerHelper. The current page lives in a StateFlow that observers can collect.
 * onPageChanged picks a swipe or a swipe-end event and uses the firstEvent flag to skip one
 * initial landing on the last page.
 */
package pl.velvolin.app.ad.fragment

import androidx.lifecycle.ViewModel
import com.norravia.common.data.openapi.Ad
import com.norravia.velrafen.ratings.Rating
import core.util.ExperimentHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.velvolin.app.ad.tracking.AdSectionImageTrackerHelper

class AdImageTrackingViewModel(
    private val experimentHelper: ExperimentHelper,
    private val imageTrackerHelper: AdSectionImageTrackerHelper
) : ViewModel() {

    val isExperimentActive get() = experimentHelper.isEnabled("DV-2086")

    var visible: Boolean = false

    /**
     * Starts at 0 and is exposed only as a StateFlow; setCurrentPosition is the one writer here.
     */
    private val currentPositionFlow = MutableStateFlow(0)

    val currentPosition: StateFlow<Int>
        get() = currentPositionFlow

    /**
     * Set to false by every onPageChanged call, so the skip can apply to the first call only.
     */
    var firstEvent = true

    private fun trackAd(ad: Ad, isEnd: Boolean, rating: Rating?) {
        when {
            isEnd -> imageTrackerHelper.trackGallerySwipeEnd(rating, ad)
            else -> imageTrackerHelper.trackGallerySwipe(rating, ad)
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPositionFlow.value = position
    }

    fun onPageChanged(
        position: Int,
        currentPage: Int,
        lastPosition: Int,
        ad: Ad,
        rating: Rating?
    ) {
        // With lastPosition 4, a first call with position 4 and currentPage 4 is dropped. Any
        // other call is tracked, as a swipe end when position is 4.
        val isEnd = position == lastPosition
        // The first event landing on the last page is not tracked
        if (currentPage == position && isEnd && firstEvent) {
            firstEvent = false
            return
        } else {
            firstEvent = false
            trackAd(ad, isEnd, rating)
        }
    }

    fun trackImageOpen(ad: Ad, rating: Rating?) {
        imageTrackerHelper.trackThumbnailClick(ad, rating)
    }

    fun trackImageSwipe(ad: Ad, rating: Rating?) {
        imageTrackerHelper.trackThumbnailScroll(ad, rating)
    }
}
