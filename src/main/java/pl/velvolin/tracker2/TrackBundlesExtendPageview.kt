/*
 * Fills a TrackingScope for the bundle-extension page view with the ad id, zone, listing-fee flag,
 * category and item condition. Instead of calling setDefaultTouchPoint, it sets the touch-point
 * button to extend_button.
 */
package pl.velvolin.tracker2

import analytics.AdAnalytics
import tracking.TrackingScope
import com.norravia.common.util.TrackingHelperParameters
import monetization.MonetizationTracking

internal fun TrackingScope.trackBundlesExtendPageview(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
) {
    AdAnalytics.setAdId(this, adId)
    MonetizationTracking.setZone(
        this,
        trackingHelperParameters.zoneId,
        trackingHelperParameters.zoneLabel,
    )
    TrackingScope.setTouchPointButton(this, "extend_button")
    MonetizationTracking.setListingFeeVisible(this, trackingHelperParameters.listingFeeVisible)
    // adInfo may be null; null is then passed for both the category and the item condition.
    TrackingScope.setAdCategory(this, trackingHelperParameters.adInfo?.categoryId)
    AdAnalytics.setItemCondition(this, trackingHelperParameters.adInfo?.itemCondition)
    TrackingScope.addCommonParams(this)
}
