package com.syletia.olx.posting

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * An ad as the posting form edits it (PostingApi.getOfferPosting, offers/{adId}/posting-view/).
 * Written from its users: AddingMapper reads its category's parameters and its data;
 * PostingDataProviderImpl builds an empty one for a new ad.
 */
@Serializable
class OfferPosting(
    val id: String? = null,
    val category: Category? = null,
    val data: Data? = null,
) {
    @Serializable
    class Category(val categoryParams: Map<String, JsonElement>? = null)

    @Serializable
    class Data(
        val title: String? = null,
        val description: String? = null,
        val address: String? = null,
        val imageSortOrder: List<Image>? = null,
        val advanced: Map<String, JsonElement>? = null,
        val arranged: Boolean? = null,
        val cityID: Int? = null,
        val regionID: Int? = null,
        val districtID: Int? = null,
        val phone: String? = null,
        val email: String? = null,
        val language: String? = null,
        val parts: Int? = null,
        val subTypeId: Int? = null,
        val phoneCountryCode: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
    )

    @Serializable
    class Image(val id: String? = null, val url: String? = null, val width: Int? = null, val height: Int? = null)
}
