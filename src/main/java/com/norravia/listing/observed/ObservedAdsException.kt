/*
 * Exception carrying the limit flag that isLimitError checks to single out limit failures.
 */
package com.norravia.listing.observed

class ObservedAdsException(
    override val message: String,
    val limit: Boolean,
    cause: Throwable?
) : Exception(message, cause)
