/*
 * Holds the brand background colors and a transparent color, which Gson reads from the JSON keys
 * in the annotations. Like the icon color group, it returns them as one list through getAll.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color

import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the annotated key alone, so the property names can change freely.
 */
data class MiscColors(
    @SerializedName("nui_color_background_brand_disabled") val backgroundBrandDisabled: Color,
    @SerializedName("nui_color_background_brand_error") val backgroundBrandError: Color,
    @SerializedName("nui_color_background_brand_highlight_secondary") val backgroundBrandHighlightSecondary: Color,
    @SerializedName("nui_color_background_brand_tool_tip") val backgroundBrandToolTip: Color,
    @SerializedName("nui_color_background_brand_discount") val backgroundBrandDiscount: Color,
    @SerializedName("nui_color_background_brand_inverse") val backgroundBrandInverse: Color,
    @SerializedName("nui_color_global_transparent") val globalTransparent: Color,
): ColorsAccessorsSuperAccessor {
    /**
     * Returns the seven colors in declaration order; a new property must be added here too.
     */
    override fun getAll(): List<Color> = listOf(
        backgroundBrandDisabled,
        backgroundBrandError,
        backgroundBrandHighlightSecondary,
        backgroundBrandToolTip,
        backgroundBrandDiscount,
        backgroundBrandInverse,
        globalTransparent,
    )
}
