/*
 * Reports step two of buying a package: a touch point, the level-one category id and name, then
 * the screen impression.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import tracking.customTrack
import tracking.customTrackString
import tracking.defaultTouchPoint
import tracking.screenImpression
import tracking.touchPoint

suspend fun TrackingScope.trackBuyPackageStep2Event(trackingHelperParameters: TrackingHelperParameters) {
    // The value is read once into a local, so the null check smart-casts it to a non-null String
    // for touchPoint.
    val touchPointButton = trackingHelperParameters.touchPointButton
    if (touchPointButton != null) {
        touchPoint(touchPointButton)
    } else {
        defaultTouchPoint()
    }
    customTrack("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    customTrackString("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    screenImpression()
}
