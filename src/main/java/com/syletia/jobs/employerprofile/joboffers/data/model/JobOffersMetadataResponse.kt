package com.syletia.jobs.employerprofile.joboffers.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The offers' metadata (offers/ with a limit, JobOffersResponseMapper.mapMetadata): the offers' ids (`data`) and
 * the `metadata` with the total and the facets the request asks for (`city`, `category_id_2`).
 */
@Serializable
class JobOffersMetadataResponse(
    @SerialName("data") val ids: List<OfferId>? = null,
    val metadata: Metadata? = null
) {
    @Serializable
    class OfferId(val id: String)

    @Serializable
    class Metadata(
        @SerialName("total_elements") val totalCount: Int? = null,
        val facets: Facets? = null
    )

    @Serializable
    class Facets(
        val city: List<Facet>? = null,
        @SerialName("category_id_2") val category: List<Facet>? = null
    )

    @Serializable
    class Facet(val id: String? = null, val count: String? = null, val label: String? = null)
}
