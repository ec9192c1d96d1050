/*
 * Records a single refresh: the user and single-refresh attribute groups, then the given flow
 * value.
 */
package pl.velvolin.tracker2

import analytics.putVasFlow
import tracking.TrackingScope

suspend fun TrackingScope.trackSingleRefresh(
    vasFlow: String
) {
    addUserAttributes()
    addSingleRefreshAttributes()
    putVasFlow(vasFlow)
}
