/*
 * Calls openFilters with "top", then refreshResults, in that order.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

fun TrackingScope.clickMainFilterBar() {
    openFilters("top")
    refreshResults()
}
