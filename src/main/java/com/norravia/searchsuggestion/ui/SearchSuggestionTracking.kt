package com.norravia.searchsuggestion.ui

import tracking.TrackingScope

/*
 * The search suggestions' event parameters (written from their callers; the code names no keys
 * or values, so each key is the helper's name in snake case).
 */

/** The events come from the search suggestions screen. */
internal fun TrackingScope.origin() {
    params["origin"] = "search_suggestion"
}

/** The search runs with all the filters that were restored with it. */
internal fun TrackingScope.filterAll() {
    params["filter"] = "all"
}

internal fun TrackingScope.category(categoryId: String) {
    params["category_id"] = categoryId
}

internal fun TrackingScope.noCategory() {
    params["category_id"] = null
}
