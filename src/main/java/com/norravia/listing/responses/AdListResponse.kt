package com.norravia.listing.responses

import com.norravia.common.data.openapi.Ad
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of ads as offers/ sends it (the keys AdListSerializer reads): `data` (the ads), `metadata` (`total_elements`)
 * and `links` (`next` with its `href`, the next page's address). Written from its reader, ShopAdsPagingSource
 * (data, metadata?.totalCount, pagination?.next?.getCursor()).
 */
@Serializable
class AdListResponse(
    val data: List<Ad>? = null,
    val metadata: Metadata? = null,
    @SerialName("links") val pagination: Links? = null,
) {
    @Serializable
    class Metadata(@SerialName("total_elements") val totalCount: Int? = null)

    @Serializable
    class Links(val next: Link? = null)

    @Serializable
    class Link(val href: String) {
        fun getCursor(): String = href
    }
}
