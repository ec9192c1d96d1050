/*
 * Fills the tracking scope with session and user properties, then the VAS option and flow.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import vastracking.setVasFlow
import vastracking.setVasOption

internal suspend fun TrackingScope.trackVasInfoIcon(
    vasOption: String?,
    vasFlow: String,
) {
    addSessionProperties()
    addUserProperties()

    setVasOption(vasOption)
    setVasFlow(vasFlow)
}
