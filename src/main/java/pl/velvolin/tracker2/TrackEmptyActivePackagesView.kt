/*
 * Reports the empty active-packages view with only a screen impression call.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import tracking.screenImpression

suspend fun TrackingScope.trackEmptyActivePackagesView() {
    screenImpression()
}
