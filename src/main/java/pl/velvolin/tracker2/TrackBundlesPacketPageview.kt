/*
 * Fills a TrackingScope for the bundle packet page view with the package id, a touch point, the
 * zone, the top-level category pair and the subcategories.
 */
package pl.velvolin.tracker2

import analytics.AnalyticsEvents
import tracking.TrackingScope
import com.norravia.common.util.TrackingHelperParameters
import monetization.MonetizationTracking

internal fun TrackingScope.trackBundlesPacketPageview(
    trackingHelperParameters: TrackingHelperParameters,
    touchPointButton: String?,
) {
    AnalyticsEvents.putString(this, "package_id", trackingHelperParameters.packageId)

    // A caller-supplied button name takes precedence, and null falls back to the default touch
    // point. For example, "extend_button" is set as given, while null calls setDefaultTouchPoint.
    if (touchPointButton != null) {
        TrackingScope.setTouchPointButton(this, touchPointButton)
    } else {
        TrackingScope.setDefaultTouchPoint(this)
    }

    MonetizationTracking.setZone(
        this,
        trackingHelperParameters.zoneId,
        trackingHelperParameters.zoneLabel,
    )
    AnalyticsEvents.putValue(this, "cat_l1_id", trackingHelperParameters.categoryL1?.first)
    AnalyticsEvents.putString(this, "cat_l1_name", trackingHelperParameters.categoryL1?.second)
    MonetizationTracking.setSubCategories(this, trackingHelperParameters.subCategories)
    TrackingScope.addCommonParams(this)
}
