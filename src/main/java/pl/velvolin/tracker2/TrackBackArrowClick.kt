/*
 * Fills a TrackingScope for a back-arrow click with the ad id, zone, visibility flags, category,
 * item condition, VAS flow and screen name. Most of these values come from a
 * TrackingHelperParameters bundle. Every value is written through static helpers that take the
 * scope as their first argument.
 */
package pl.velvolin.tracker2

import analytics.AdAnalytics
import analytics.AnalyticsEvents
import tracking.TrackingScope
import com.norravia.common.util.TrackingHelperParameters
import monetization.MonetizationTracking

internal fun TrackingScope.trackBackArrowClick(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
    currentScreenName: String,
) {
    TrackingScope.setDefaultTouchPoint(this)
    AdAnalytics.setAdId(this, adId)
    MonetizationTracking.setZone(
        this,
        trackingHelperParameters.zoneId,
        trackingHelperParameters.zoneLabel,
    )
    MonetizationTracking.setListingFeeVisible(this, trackingHelperParameters.listingFeeVisible)
    MonetizationTracking.setTakeRateVisible(this, trackingHelperParameters.takeRateVisible)
    // categoryL1 is an id/name pair; when it is null, null is passed for both cat_l1_id and
    // cat_l1_name.
    AnalyticsEvents.putValue(this, "cat_l1_id", trackingHelperParameters.categoryL1?.first)
    AnalyticsEvents.putString(this, "cat_l1_name", trackingHelperParameters.categoryL1?.second)
    MonetizationTracking.setSubCategories(this, trackingHelperParameters.subCategories)
    TrackingScope.setAdCategory(this, trackingHelperParameters.adInfo?.categoryId)
    AdAnalytics.setItemCondition(this, trackingHelperParameters.adInfo?.itemCondition)
    TrackingScope.addCommonParams(this)
    AnalyticsEvents.putValue(this, "discount_visibility", trackingHelperParameters.discountVisible)
    MonetizationTracking.setVasFlow(this, trackingHelperParameters.vasFlow)
    // The screen name comes from the caller and not from the parameter bundle, and it is the last
    // value set.
    AnalyticsEvents.putString(this, "screen_name", currentScreenName)
}
