/*
 * Reports step three of buying a package. It passes the chosen package id and the screen profile
 * type along with the default touch point and category fields, then calls the screen impression.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import monetizationtracking.screenProfileType
import tracking.TrackingScope
import tracking.customTrack
import tracking.customTrackString
import tracking.defaultTouchPoint
import tracking.screenImpression

suspend fun TrackingScope.trackBuyPackageStep3Event(trackingHelperParameters: TrackingHelperParameters) {
    customTrackString("package_id", trackingHelperParameters.packageId)
    defaultTouchPoint()
    customTrack("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    customTrackString("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    screenProfileType(trackingHelperParameters.profileType)
    screenImpression()
}
