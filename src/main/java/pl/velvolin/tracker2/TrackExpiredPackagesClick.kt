package pl.velvolin.tracker2

import dl.TrackingScope
import dl.addCommonParams

/**
 * Adds only the common params; this event carries no base params or event-specific fields.
 */
suspend fun TrackingScope.trackExpiredPackagesClick() {
    addCommonParams()
}
