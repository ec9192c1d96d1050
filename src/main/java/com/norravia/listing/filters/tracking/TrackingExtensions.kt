/*
 * Adds TrackingScope helpers that write named values into the scope's params(), used inside
 * tracker lambdas such as FieldsTracker's. List-valued params are sent as single bracketed
 * strings, not as arrays.
 */
package com.norravia.listing.filters.tracking

import com.norravia.listing.ListItemType
import tracking.TrackingScope

internal fun TrackingScope.setCategoryPosition(position: Int, another: Boolean) {
	// The position is shifted by one when another is true; for example, position 2 with another
	// true stores 3.
	params().put("cat_position", position + if(another) 1 else 0)
}

internal fun TrackingScope.setFilters(values: List<String>) {
	// Example: ["a","b"] is stored as "[a,b]", and an empty list as "[]".
	params().put("filters", values.joinToString(",", "[", "]"))
}

internal fun TrackingScope.setListingFormat(type: ListItemType) {
	params().put("listing_format", type.key)
}

internal fun TrackingScope.setFilterPairs(vararg filters: Pair<String, String>) {
	// toMap keeps insertion order and keeps the last value for a repeated key, so the keys and
	// values strings stay aligned and equal in length.
	val map = filters.toMap()
	params().put("filters", map.keys.joinToString(",", "[", "]"))
	params().put("filters_values", map.values.joinToString(",", "[", "]"))
}

/* Written from FieldsTracker's calls. */
internal fun TrackingScope.setPage(page: String) = setTouchPointPage(page)

internal fun TrackingScope.setReason(reason: String) {
	params().put("reason", reason)
}

/**
 * Passes this scope to TrackingScope.addCommonParams so it can be called in receiver style.
 */
internal fun TrackingScope.addCommonParams() = TrackingScope.addCommonParams(this)
