package com.syletia.jobs.homepage.impl.homepage.data.valtevel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's saved job searches: each with its id and the search parameters as key-value pairs. */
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
    )
}
