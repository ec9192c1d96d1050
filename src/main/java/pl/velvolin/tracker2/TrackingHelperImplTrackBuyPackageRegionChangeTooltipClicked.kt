/*
 * Puts the region and city location, then the common parameters, into the scope when the region
 * change tooltip is clicked.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import analytics.putLocation
import tracking.TrackingScope

suspend fun TrackingScope.trackBuyPackageRegionChangeTooltipClicked(trackingHelperParameters: TrackingHelperParameters) {
    this.putLocation(
        trackingHelperParameters.regionId(),
        trackingHelperParameters.cityId()
    )
    this.addCommonParams(this)
}
