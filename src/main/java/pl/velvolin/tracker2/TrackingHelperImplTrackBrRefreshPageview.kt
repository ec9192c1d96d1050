/*
 * Fills a tracking scope for the bundles refresh pageview with base, ad and common parameters,
 * then discount visibility and amount, then bundle name and type.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import analytics.putDiscount
import tracking.TrackingScope
import tracking.putAdId
import tracking.putBundleType
import tracking.putParam

suspend fun TrackingScope.trackBundlesRefreshPageview(adId: String, trackingHelperParameters: TrackingHelperParameters) {
    this.addBaseParams(this)
    this.putAdId(adId)
    this.addCommonParams(this)
    this.putParam("discount_visibility", trackingHelperParameters.isDiscountVisible())
    this.putDiscount(trackingHelperParameters.discount())

    // A null bundle() passes null for both the bundle name and the bundle type.
    this.addBundleName(this, trackingHelperParameters.bundle()?.name)
    this.putBundleType(trackingHelperParameters.bundle()?.type)
}
