package com.norravia.listing.filters.compose.widgets

/***
 * Normalize range if both provided and first > second by swapping.
 */
internal fun Pair<String?, String?>.normalizeRange(): Pair<String?, String?> {
    // Values that are not numbers become null, and the pair is then returned unchanged.
    val min = first?.toDoubleOrNull()
    val max = second?.toDoubleOrNull()
    // Example: ("50", "10") becomes ("10", "50"); ("", "10") stays as is.
    return if (min != null && max != null && min > max) second to first else this
}
