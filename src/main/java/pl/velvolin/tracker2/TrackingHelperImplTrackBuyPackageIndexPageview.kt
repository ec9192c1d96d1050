/*
 * Adds base parameters, then common ones, for the index pageview.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope

suspend fun TrackingScope.trackBuyPackageIndexPageview() {
    this.addBaseParams(this)
    this.addCommonParams(this)
}
