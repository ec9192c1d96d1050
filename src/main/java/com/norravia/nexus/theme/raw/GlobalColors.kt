/*
 * Maps twelve global and brand background color tokens from theme JSON, keyed by nui_color_*
 * names, into typed Color properties. It exposes them as one list through
 * ColorsAccessorsSuperAccessor.getAll, so callers can go over the whole group without naming each
 * token.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName
import com.norravia.nexus.tokens.theme.Color

data class GlobalColors(
    @field:SerializedName("nui_color_background_global_primary")
    val backgroundGlobalPrimary: Color,
    @field:SerializedName("nui_color_background_global_secondary")
    val backgroundGlobalSecondary: Color,
    @field:SerializedName("nui_color_background_global_inverse")
    val backgroundGlobalInverse: Color,
    @field:SerializedName("nui_color_background_brand_primary")
    val backgroundBrandPrimary: Color,
    @field:SerializedName("nui_color_background_brand_primary_light")
    val backgroundBrandPrimaryLight: Color,
    @field:SerializedName("nui_color_background_brand_secondary")
    val backgroundBrandSecondary: Color,
    @field:SerializedName("nui_color_background_brand_secondary_light")
    val backgroundBrandSecondaryLight: Color,
    @field:SerializedName("nui_color_background_brand_alternative")
    val backgroundBrandAlternative: Color,
    @field:SerializedName("nui_color_background_brand_alternative_light")
    val backgroundBrandAlternativeLight: Color,
    @field:SerializedName("nui_color_background_brand_tertiary")
    val backgroundBrandTertiary: Color,
    @field:SerializedName("nui_color_background_brand_chat_highlight")
    val backgroundBrandChatHighlight: Color,
    @field:SerializedName("nui_color_background_brand_highlight_primary")
    val backgroundBrandHighlightPrimary: Color,
): ColorsAccessorsSuperAccessor{
    override fun getAll(): List<Color> {
        // Returns the twelve properties in declaration order: the three global backgrounds first,
        // then the brand ones. A property added to the class shows up here only if it is also
        // added to this list.
        return listOf(
            backgroundGlobalPrimary,
            backgroundGlobalSecondary,
            backgroundGlobalInverse,
            backgroundBrandPrimary,
            backgroundBrandPrimaryLight,
            backgroundBrandSecondary,
            backgroundBrandSecondaryLight,
            backgroundBrandAlternative,
            backgroundBrandAlternativeLight,
            backgroundBrandTertiary,
            backgroundBrandChatHighlight,
            backgroundBrandHighlightPrimary
        )
    }
}
