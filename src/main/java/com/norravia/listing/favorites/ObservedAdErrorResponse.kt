/*
 * Serializable error body whose nested error holds an optional detail text.
 */
package com.norravia.listing.favorites

import kotlinx.serialization.Serializable

@Serializable
class ObservedAdErrorResponse(val error: Error) {
    @Serializable
    class Error(val detail: String? = "")
}
