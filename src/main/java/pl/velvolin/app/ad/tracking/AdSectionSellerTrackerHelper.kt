/*
 * Sends seller-section events from the ad page through Tracker2, each method setting its own
 * attributes inside the track lambda. The methods share no state besides the tracker, so they can
 * be called in any order.
 */
package pl.velvolin.app.ad.tracking

import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import analytics.AdAnalytics
import sellerrating.adPageSection
import sellerrating.putSellerRating
import tracking.setAdData

class AdSectionSellerTrackerHelper(
    private val tracker: Tracker2
) {

    /**
     * The raw score is stored under the key "score", with no ad data attached.
     */
    fun trackAdScore(newScore: Float) {
        tracker.track("ratings_ad_page_score_info") {
            attributes["score"] = newScore
        }
    }

    /**
     * The caller chooses the event name, and ad.user.type supplies the seller type.
     */
    fun trackEvent(eventName: String, ad: Ad) {
        tracker.track(eventName) {
            this.setScreen()
            AdAnalytics.setSellerType(this, ad.user.type)
            setAdData(ad)
        }
    }

    fun trackRatingInfoClick() {
        tracker.track("rating_info_click") {
            setPageSource("ad_page")
        }
    }

    fun trackRatingView(userId: String) {
        tracker.track("rating_viewed") {
            putSellerRating(userId, adPageSection)
        }
    }

    fun trackSellerListing(ad: Ad) {
        tracker.track("seller_listing_click") {
            setAdData(ad)
            setReferrer("user_profile")
        }
    }

    fun trackSellerProfileClick(ad: Ad) {
        tracker.track("seller_profile_click") {
            setAdData(ad)
        }
    }

    fun trackTooltipClick(tradingType: String?) {
        tracker.track("trader_type_tooltip_click") {
            setTradingType(tradingType)
        }
    }
}
