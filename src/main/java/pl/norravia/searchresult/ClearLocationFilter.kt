/*
 * Tracking extension that clears a filter, then calls refreshResults, in that order.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

fun TrackingScope.clearLocationFilter() {
    clearFilter()
    refreshResults()
}
