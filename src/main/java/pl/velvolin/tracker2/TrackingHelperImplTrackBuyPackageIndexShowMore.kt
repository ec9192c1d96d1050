/*
 * Adds ad-specific base parameters when an ad id exists, otherwise plain base parameters, then
 * common and extra ones.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope

suspend fun TrackingScope.trackBuyPackageIndexShowMore(trackingHelperParameters: TrackingHelperParameters) {
    val adId = trackingHelperParameters.adId()
    // The local val lets adId smart-cast to non-null here.
    if (adId != null) {
        this.addBaseParamsForAd(this, adId)
    } else {
        this.addBaseParams(this)
    }
    this.addCommonParams(this)
    this.addExtraParams(this)
}
