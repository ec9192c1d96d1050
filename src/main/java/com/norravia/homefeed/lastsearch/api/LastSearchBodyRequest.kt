package com.norravia.homefeed.lastsearch.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The body that saves the last search (lastsearch2.LastSearchApi.saveLastSearch), with the fields
 * that its one builder, homefeed/lastsearch/LastSearchRequestMapper, sets (in its order).
 */
@Serializable
class LastSearchBodyRequest(val search: SearchDto) {
    @Serializable
    class SearchDto(
        val query: String?,
        @SerialName("category_id") val categoryId: Long?,
        @SerialName("region_id") val regionId: Long?,
        @SerialName("city_id") val cityId: Long?,
        @SerialName("district_id") val districtId: Long?,
        val distance: Int?,
        val photos: Boolean?,
        val description: Boolean?,
        val courier: Boolean?,
        @SerialName("owner_type") val ownerType: AdOwnerType?,
        val scope: AdScope?,
        @SerialName("shop_id") val shopId: String?,
        @SerialName("user_id") val userId: String?,
        val currency: String?,
        @SerialName("sort_by") val sortBy: String?,
        val filters: List<CategoryFiltersDto>?,
    )

    /** The seller types the app's owner_type filter holds. */
    @Serializable
    enum class AdOwnerType {
        @SerialName("private") Private,
        @SerialName("business") Business,
    }

    /** The search scope filter; no value of it is named anywhere in the app, so none is declared. */
    @Serializable
    enum class AdScope

    @Serializable
    class CategoryFiltersDto(
        val key: String,
        val type: Type,
        val name: String,
        val value: JsonElement,
    ) {
        @Serializable
        enum class Type {
            @SerialName("float_from") FloatFrom,
            @SerialName("float_to") FloatTo,
            @SerialName("bool") Bool,
            @SerialName("enum") Enum,
        }
    }
}
