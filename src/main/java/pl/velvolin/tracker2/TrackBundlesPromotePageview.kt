/*
 * Fills a TrackingScope for the bundle promotion page view with the default touch point, ad id,
 * VAS flow, category and item condition. addCommonParams is called third, before the VAS flow and
 * ad category fields.
 */
package pl.velvolin.tracker2

import analytics.AdAnalytics
import tracking.TrackingScope
import com.norravia.common.util.TrackingHelperParameters
import monetization.MonetizationTracking

internal fun TrackingScope.trackBundlesPromotePageview(
    adId: String,
    trackingHelperParameters: TrackingHelperParameters,
) {
    TrackingScope.setDefaultTouchPoint(this)
    AdAnalytics.setAdId(this, adId)
    TrackingScope.addCommonParams(this)
    MonetizationTracking.setVasFlow(this, trackingHelperParameters.vasFlow)
    TrackingScope.setAdCategory(this, trackingHelperParameters.adInfo?.categoryId)
    AdAnalytics.setItemCondition(this, trackingHelperParameters.adInfo?.itemCondition)
}
