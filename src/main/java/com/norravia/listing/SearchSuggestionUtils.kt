/*
 * Returns the string change stored under a key, or null when the map or key is missing or the
 * change holds another type.
 */
package com.norravia.listing

fun SearchSuggestion.getStringChangeValue(key: String): String? {
    val changes = this.changes
    val change = changes?.get(key)
    val value = (change as? StringSearchSuggestionChange)?.value
    return value
}
