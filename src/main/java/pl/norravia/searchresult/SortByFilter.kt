/*
 * Adds the given value to the tracking scope under the "sort_by" filter key.
 */
package pl.norravia.searchresult

import tracking.TrackingScope
import app.search.params2.addFilter

internal suspend fun sortByFilter(scope: TrackingScope, value: String) {
    scope.addFilter("sort_by", value)
}
