/*
 * Returns true only for an ObservedAdsException whose limit flag is set.
 */
package com.norravia.listing.observed

fun Throwable.isLimitError(): Boolean {
    return this is ObservedAdsException && this.limit
}
