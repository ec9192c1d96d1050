package com.norravia.listing.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ad count that offers/metadata/search/ sends (read by AdsTotalMapper and the filters'
 * toAdsTotal). The keys are not given by the code: "data" with "total_elements" are chosen, after
 * the "metadata"."total_elements" of the ad lists.
 */
@Serializable
class AdsTotalResponse(val data: Data = Data()) {
    @Serializable
    class Data(
        @SerialName("total_elements") val totalElements: Int = 0,
        @SerialName("search_id") val elviRioId: String? = null,
    )
}
