/*
 * Kotlinx-serialization model of a last-search payload whose data holds optional criteria, each
 * with a required type, optional labels and an undecoded JSON value.
 */
package com.norravia.homefeed.lastsearch.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LastSearchResponse(val data: Data) {
    @Serializable
    data class Data(
        @SerialName("search_criteria")
        val searchCriteria: List<SearchCriteria>? = null,
    )

    @Serializable
    data class SearchCriteria(
        val type: String,
        val label: String? = null,
        val name: String? = null,
        val value: JsonObject? = null,
        @SerialName("value_label") val valueLabel: String? = null,
    )
}
