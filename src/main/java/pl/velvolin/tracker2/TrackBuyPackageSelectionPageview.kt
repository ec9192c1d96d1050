/*
 * Reports the buy-package selection page view: a default touch point, then the level-one category
 * id and name from the parameters, and finally the screen impression call.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import tracking.customTrack
import tracking.customTrackString
import tracking.defaultTouchPoint
import tracking.screenImpression

suspend fun TrackingScope.trackBuyPackageSelectionPageview(trackingHelperParameters: TrackingHelperParameters) {
    defaultTouchPoint()
    customTrack("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    customTrackString("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    screenImpression()
}
