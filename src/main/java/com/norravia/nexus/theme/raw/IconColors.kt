/*
 * Holds a theme's icon color tokens, which Gson fills from the JSON keys named in each
 * SerializedName annotation. It exposes them all together as a list through the
 * ColorsAccessorsSuperAccessor getAll method.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property by its annotated key, not by the Kotlin name, so a property can be
 * renamed without changing parsing.
 */
data class IconColors(
    @SerializedName("nui_color_icon_brand_primary") val iconBrandPrimary: Color,
    @SerializedName("nui_color_icon_brand_alternative") val iconBrandAlternative: Color,
    @SerializedName("nui_color_icon_global_primary") val iconGlobalPrimary: Color,
    @SerializedName("nui_color_icon_global_secondary") val iconGlobalSecondary: Color,
    @SerializedName("nui_color_icon_global_disabled") val iconGlobalDisabled: Color,
    @SerializedName("nui_color_icon_global_inverse") val iconGlobalInverse: Color,
    @SerializedName("nui_color_icon_global_highlighted") val iconGlobalHighlighted: Color,
    @SerializedName("nui_color_icon_global_error") val iconGlobalError: Color,
    @SerializedName("nui_color_icon_global_chat_highlighted") val iconGlobalChatHighlighted: Color,
): ColorsAccessorsSuperAccessor {
    /**
     * Returns all nine colors in declaration order; a new property must also be added here, or
     * getAll leaves it out.
     */
    override fun getAll(): List<Color> = listOf(
        iconBrandPrimary,
        iconBrandAlternative,
        iconGlobalPrimary,
        iconGlobalSecondary,
        iconGlobalDisabled,
        iconGlobalInverse,
        iconGlobalHighlighted,
        iconGlobalError,
        iconGlobalChatHighlighted,
    )
}
