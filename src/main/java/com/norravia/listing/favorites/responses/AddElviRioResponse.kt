/*
 * Deserialized reply to an add request: data carries the search_id field and error carries a
 * detail message, each null when missing.
 */
package com.norravia.listing.favorites.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AddElviRioResponse(
    val data: Data? = null, val error: Error? = null
) {
    @Serializable
    class Data(
        @SerialName(
            "search_id"
        ) var searchId: String? = null
    )

    @Serializable
    class Error(
        val detail: String? = null
    )
}
