/*
 * An ad list response that can be parcelled and is serialized by AdListSerializer. Its getters
 * read through the nullable metadata and pagination, falling back to empty lists, zero or null.
 */
package com.norravia.listing

import android.os.Parcelable
import com.norravia.common.data.openapi.Ad
import com.norravia.common.network.RequestIdAware
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import listing.mapping.AdListSerializer

@Parcelize
@Serializable(with = AdListSerializer::class)
class AdListModel(
    val ads: MutableList<Ad>?,
    val error: String?,
    var metadata: AdListMetadataModel?,
    var pagination: Pagination?,
) : Parcelable, RequestIdAware {

    override fun applyRequestId(getHeader: (String) -> String?) {
        // Stored only if metadata already exists; assigning new metadata later drops the id.
        metadata?.requestId = getHeader("X-Request-Id")
    }

    val metadataAds: List<Int>
        get() = metadata?.newAds.orEmpty()

    val promotedAds: List<Int>
        get() = metadata?.promoted.orEmpty()

    val tiles
        get() = metadata?.tiles

    val adverts: AdvertsDefinition?
        get() = metadata?.adverts
    val nextPageUrl: String?
        get() = pagination?.nextLink?.url

    /**
     * Zero when metadata is missing, even if ads are present.
     */
    val totalElements: Int
        get() = metadata?.totalElements ?: 0
    val searchSuggestion: SearchSuggestion?
        get() = metadata?.searchSuggestion

    val searchId: String?
        get() = metadata?.searchId

    val adListSource: AdListSource?
        get() = metadata?.adListSource

    /**
     * Inverts campaignSource into a payload-to-source map: {a=[p1, p2]} gives {p1=a, p2=a}. If a
     * payload is listed under two sources, the later source wins.
     */
    val adSourceMap: Map<String, String>
        get() = metadata?.campaignSource?.flatMap { (source, gsPayloads) ->
            gsPayloads.map { it to source }
        }?.toMap().orEmpty()

    val hasSearchSuggestion: Boolean
        get() = metadata?.searchSuggestion != null

    fun hasTiles() = !tiles.isNullOrEmpty()

    /**
     * Depends only on error, so a null ads list still counts as success.
     */
    fun isSuccess() = error == null
}
