/*
 * Extension on TrackingScope that only applies TrackingScope.addCommonParams to the receiver.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope

internal fun TrackingScope.trackActivePackagesView() {
    TrackingScope.addCommonParams(this)
}
