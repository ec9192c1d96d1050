/*
 * Every field defaults to null, so a response missing data, search_id or search_params still
 * decodes, and readers must handle null at each level.
 */
package com.syletia.jobs.employerprofile.publicprofile.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The user's observed searches (users/me/observed-searches/), as ObservedSellaTra reads them. */
@Serializable
class ObservedEmployersResponse(val data: List<Data>? = null) {

    @Serializable
    class Data(
        @SerialName("search_id") val searchId: String? = null,
        @SerialName("search_params") val searchParams: List<SearchParam>? = null,
    )

    /**
     * value stays a raw JsonObject, so its shape is left to whoever reads it.
     */
    @Serializable
    class SearchParam(val name: String? = null, val value: JsonObject? = null)
}
