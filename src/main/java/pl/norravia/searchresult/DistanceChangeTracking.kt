/*
 * Tracking extension whose only step is calling reportDistance on this scope.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

fun TrackingScope.trackDistanceChange() {
    reportDistance()
}
