/*
 * Reports gallery and thumbnail interactions to Tracker2. Each public method only picks an event
 * name and delegates to one private builder, so all four events carry the same ad data, ad status
 * and rating score.
 */
package pl.velvolin.app.ad.tracking

import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import analytics.AdAnalytics
import app.ads.AdStatusChecker
import sellerrating.setRatingScore
import tracking.setAdData

class AdSectionImageTrackerHelper(
    private val tracker: Tracker2
) {

    fun trackGallerySwipe(adRatingUiModel: Rating?, ad: Ad) {
        trackAdSectionImageEvent("gallery_swipe", ad, adRatingUiModel)
    }

    fun trackGallerySwipeEnd(adRatingUiModel: Rating?, ad: Ad) {
        trackAdSectionImageEvent("gallery_swipe_end", ad, adRatingUiModel)
    }

    /**
     * Argument order here is ad first, unlike the swipe methods above; callers must match it.
     */
    fun trackThumbnailClick(ad: Ad, adRating: Rating?) {
        trackAdSectionImageEvent("gallery_thumbnail_click", ad, adRating)
    }

    fun trackThumbnailScroll(ad: Ad, adRating: Rating?) {
        trackAdSectionImageEvent("gallery_thumbnail_scroll", ad, adRating)
    }

    /**
     * A nullable rating is passed straight to setRatingScore.
     */
    private fun trackAdSectionImageEvent(eventName: String, ad: Ad, adRating: Rating?) {
        tracker.track(eventName) {
            setAdData(ad)
            AdAnalytics.putAdStatus(this, AdStatusChecker.getStatus(ad))
            setRatingScore(adRating)
        }
    }
}
