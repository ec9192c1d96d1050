/*
 * Deserialized reply to a remove request, holding only an optional status string under data.
 */
package com.norravia.listing.favorites.responses

import kotlinx.serialization.Serializable

@Serializable
class RemoveElviRioResponse(
    val data: Data? = null,
) {
    @Serializable
    class Data(
        val status: String? = null
    )
}
