package tracking

import com.norravia.common.data.openapi.Ad
import pl.velvolin.app.ad.tracking.AdSectionSellerTrackerHelper

/*
 * The ad page seller section's tracking use cases, which AdSectionSellerViewModel takes (nowhere in the tree; written
 * from its calls). Each sends its event through the section's tracker helper, which has one event for each.
 */

class SellerListingEventUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun trackSellerListingEvent(ad: Ad) = helper.trackSellerListing(ad)
}

class AddScoreEventUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun addScore(score: Float) = helper.trackAdScore(score)
}

class RatingViewEventUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun trackRatingView(userId: String) = helper.trackRatingView(userId)
}

class RatingInfoClickEventUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun trackRatingInfoClick() = helper.trackRatingInfoClick()
}

class TrackEventWithBaseDataUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun trackEventWithBaseData(eventName: String, ad: Ad) = helper.trackEvent(eventName, ad)
}

class SellerTooltipClickEventUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun trackSellerTooltipClick(tradingType: String?) = helper.trackTooltipClick(tradingType)
}

class TrackSellerProfileClickEventUseCase(private val helper: AdSectionSellerTrackerHelper) {
    fun trackSellerProfileClick(ad: Ad) = helper.trackSellerProfileClick(ad)
}
