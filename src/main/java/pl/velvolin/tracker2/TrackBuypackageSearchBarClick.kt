/*
 * Reports a click on the buy-package search bar with the same calls as the selection page view:
 * default touch point, level-one category id and name, then the impression.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import tracking.customTrack
import tracking.customTrackString
import tracking.defaultTouchPoint
import tracking.screenImpression

suspend fun TrackingScope.trackBuypackageSearchBarClick(trackingHelperParameters: TrackingHelperParameters) {
    defaultTouchPoint()
    customTrack("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    customTrackString("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    screenImpression()
}
