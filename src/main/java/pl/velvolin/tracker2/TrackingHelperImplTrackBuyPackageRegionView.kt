/*
 * Puts the level-one category id and name, the package type and the common parameters for the
 * region view, with no location.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import analytics.putPackageType
import tracking.TrackingScope
import tracking.putParam
import tracking.putStringParam

suspend fun TrackingScope.trackBuyPackageRegionView(trackingHelperParameters: TrackingHelperParameters) {
    // A null category() passes null for both the id and the name.
    this.putParam("cat_l1_id", trackingHelperParameters.category()?.first)
    this.putStringParam("cat_l1_name", trackingHelperParameters.category()?.second)
    this.putPackageType(trackingHelperParameters.packageType())
    this.addCommonParams(this)
}
