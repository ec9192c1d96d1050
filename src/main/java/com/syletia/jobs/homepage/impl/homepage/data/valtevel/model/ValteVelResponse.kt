package com.syletia.jobs.homepage.impl.homepage.data.valtevel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's saved searches: each with its id and the search parameters as key-value pairs, with their names where given. */
@Serializable
data class ValteVelResponse(
    val data: List<Data>? = null,
) {
    @Serializable
    data class Data(
        @SerialName("search_id")
        val searchId: String,
        @SerialName("search_params")
        val searchParams: List<SearchParam>? = null,
    )

    @Serializable
    data class SearchParam(
        val key: String,
        val value: String? = null,
        /** The parameter's name and its value's name as shown (a category's or a place's name), where given. */
        val label: String? = null,
        @SerialName("value_label")
        val valueLabel: String? = null,
    )
}
