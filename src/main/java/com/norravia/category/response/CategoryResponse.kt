/*
 * Describes the JSON shapes of the categories service's answers for kotlinx.serialization:
 * categories, their colour palettes and active promo entries. Snake-case keys map to the
 * camel-case properties through SerialName. A field with a default may be absent from the JSON.
 * Only CategoryResponse.id and the promo entry's id, title and url have no default, so decoding
 * fails if any of them is missing. For example, a category without "ads_count" decodes with
 * adsCount -1, not 0. PromoCategoryResponse is what CategoriesResponseMapper.toPromoCategories
 * reads.
 */
package com.norravia.category.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One category as the categories service (v2/categories) lists it. */
@Serializable
data class CategoryResponse(
    val id: Int,
    @SerialName("parent_id") val parentId: Int = 0,
    val code: String = "",
    @SerialName("ads_count") val adsCount: Int = -1,
    val position: Int = 0,
    val icon: IconResponse? = null,
    val slug: String = "",
    val name: String = "",
    val description: String? = null,
    @SerialName("is_new") val isNew: Boolean = false,
    @SerialName("is_leaf") val isLeaf: Boolean = false,
    @SerialName("is_promoted") val isPromoted: Boolean = false,
    @SerialName("is_business") val isBusiness: Boolean = false,
    val level: Int = 1,
    @SerialName("max_photos") val maxPhotos: Int = 0,
    @SerialName("view_type") val viewType: String = "",
    @SerialName("plural_name") val pluralName: String = "",
    @SerialName("is_allowed") val isAllowed: Boolean = true,
    @SerialName("has_sizes") val hasSizes: Boolean = false,
) {
    /**
     * The icon object nested in a category. A missing "icon" key leaves CategoryResponse.icon
     * null, while an icon without name or url gets empty strings for them.
     */
    @Serializable
    data class IconResponse(val name: String = "", val url: String = "")
}

/** The category palettes (v2/categories/colors), as "#RRGGBB" texts. */
@Serializable
data class CategoriesColorsResponse(
    @SerialName("text_colors") val textColors: List<String> = emptyList(),
    @SerialName("background_colors") val backgroundColors: List<String> = emptyList(),
)

/** One active promoted entry (promo/categories/active). */
@Serializable
data class PromoCategoryResponse(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val url: String,
    @SerialName("is_external") val isExternal: Boolean = false,
    @SerialName("is_featured") val isFeatured: Boolean = false,
)
