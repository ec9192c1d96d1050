/*
 * Puts location, the level-one category id and name, the package type and the common parameters
 * for the region change click.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import analytics.putLocation
import analytics.putPackageType
import tracking.TrackingScope
import tracking.putParam
import tracking.putStringParam

suspend fun TrackingScope.trackBuyPackageRegionChangeClick(trackingHelperParameters: TrackingHelperParameters) {
    this.putLocation(
        trackingHelperParameters.regionId(),
        trackingHelperParameters.cityId()
    )
    // category() is called once for each part, and a null category passes null for both the id and
    // the name.
    this.putParam("cat_l1_id", trackingHelperParameters.category()?.first)
    this.putStringParam("cat_l1_name", trackingHelperParameters.category()?.second)
    this.putPackageType(trackingHelperParameters.packageType())
    this.addCommonParams(this)
}
