/*
 * Fills the expired-packages click event with only the common tracking parameters.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import dl.addCommonParams

suspend fun TrackingScope.trackExpiredPackagesClick() {
    addCommonParams()
}
