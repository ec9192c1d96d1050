/*
 * Puts the region and city location, then the common parameters, into the scope for the
 * buy-package city view event.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import analytics.putLocation
import tracking.TrackingScope

suspend fun TrackingScope.trackBuyPackageCityView(trackingHelperParameters: TrackingHelperParameters) {
    this.putLocation(
        trackingHelperParameters.regionId(),
        trackingHelperParameters.cityId()
    )
    this.addCommonParams(this)
}
