/*
 * Tracking extension whose only step is calling selectCategory on this scope.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

fun TrackingScope.clickCategoryFilter() {
    selectCategory()
}
