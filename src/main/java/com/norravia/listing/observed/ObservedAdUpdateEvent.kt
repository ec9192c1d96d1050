/*
 * Immutable value that pairs an ad id with its new observed status.
 */
package com.norravia.listing.observed

data class ObservedAdUpdateEvent(
    val adId: String,
    val isObserved: Boolean
)
