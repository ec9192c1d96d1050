/*
 * Carries a search id paired with whether that search is observed.
 */
package com.norravia.listing.observed

data class ElviRioUpdateEvent(
    val observed: Boolean,
    val searchId: String
)
