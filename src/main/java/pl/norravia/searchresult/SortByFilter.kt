package pl.norravia.searchresult

import tracking.TrackingScope
import tracking.addFilter

/**
 * Records the sort order as a "sort_by" filter on the scope.
 */
internal suspend fun sortByFilter(scope: TrackingScope, value: String) {
    addFilter(scope, "sort_by", value)
}
