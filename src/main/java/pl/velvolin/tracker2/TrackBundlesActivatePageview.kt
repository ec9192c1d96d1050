/*
 * Fills a TrackingScope for the bundle-activation page view from the ad id, a
 * TrackingHelperParameters bundle and a take-rate flag supplied by the caller. In the editing flow
 * it first sets the touch-point button to editing_form. It then always applies the default touch
 * point and the remaining ad and monetization fields.
 */
package pl.velvolin.tracker2

import analytics.AdAnalytics
import tracking.TrackingScope
import com.norravia.common.util.TrackingHelperParameters
import monetization.MonetizationTracking

internal fun TrackingScope.trackBundlesActivatePageview(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
    takeRateVisible: Boolean,
) {
    // This is an exact string comparison, so any other vasFlow value skips the editing_form
    // button.
    if (trackingHelperParameters.vasFlow == "editing_flow") {
        TrackingScope.setTouchPointButton(this, "editing_form")
    }

    TrackingScope.setDefaultTouchPoint(this)
    AdAnalytics.setAdId(this, adId)
    MonetizationTracking.setZone(
        this,
        trackingHelperParameters.zoneId,
        trackingHelperParameters.zoneLabel,
    )
    MonetizationTracking.setListingFeeVisible(this, trackingHelperParameters.listingFeeVisible)
    // Uses the takeRateVisible argument, not the bundle's own takeRateVisible field.
    MonetizationTracking.setTakeRateVisible(this, takeRateVisible)
    TrackingScope.setAdCategory(this, trackingHelperParameters.adInfo?.categoryId)
    AdAnalytics.setItemCondition(this, trackingHelperParameters.adInfo?.itemCondition)
    MonetizationTracking.setVasFlow(this, trackingHelperParameters.vasFlow)
    TrackingScope.addCommonParams(this)
}
