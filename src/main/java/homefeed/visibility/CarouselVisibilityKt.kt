/*
 * Ties a home carousel to the first-visibility modifier. The modifier is keyed by the carousel's
 * name and turns on only once the tracking state reports complete. When it fires, the carousel is
 * passed to the view model through trackCarouselClicked.
 */
package homefeed.visibility

import androidx.compose.ui.Modifier
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel

internal fun Modifier.carouselVisibility(
    carousel: HomeCarousel,
    homeFeedViewModel: HomeFeedViewModel,
    trackingState: CarouselsTrackingState
): Modifier = this.onFirstVisibleVertically(
    key = carousel.name,
    enabled = trackingState.isComplete
) {
    notifyCarouselVisible(homeFeedViewModel, carousel)
}

private fun notifyCarouselVisible(homeFeedViewModel: HomeFeedViewModel, carousel: HomeCarousel) {
    homeFeedViewModel.trackCarouselClicked(carousel)
}
