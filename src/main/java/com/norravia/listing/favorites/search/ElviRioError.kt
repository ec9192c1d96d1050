/*
 * Serializable error body holding an optional detail that defaults to empty.
 */
package com.norravia.listing.favorites.search

import kotlinx.serialization.Serializable

@Serializable
class ElviRioError(
    val error: Error,
) {
    @Serializable
    class Error(
        val detail: String? = "",
    )
}
