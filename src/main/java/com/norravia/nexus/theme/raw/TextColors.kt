/*
 * Holds the nine text colour tokens of one theme, which Gson fills from the JSON key on each
 * field. It returns them as a single list through the colour-group interface, so callers can go
 * over every text colour without naming each one.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName
import com.norravia.nexus.tokens.theme.Color

/**
 * The text colours of a theme, read from the "text" group of its JSON by the keys below.
 */
data class TextColors(
    @field:SerializedName("nui_color_text_brand_primary")
    val textBrandPrimary: Color,
    @field:SerializedName("nui_color_text_brand_alternative")
    val textBrandAlternative: Color,
    @field:SerializedName("nui_color_text_brand_highlight")
    val textBrandHighlight: Color,
    @field:SerializedName("nui_color_text_global_primary")
    val textGlobalPrimary: Color,
    @field:SerializedName("nui_color_text_global_secondary")
    val textGlobalSecondary: Color,
    @field:SerializedName("nui_color_text_global_disabled")
    val textGlobalDisabled: Color,
    @field:SerializedName("nui_color_text_global_inverse")
    val textGlobalInverse: Color,
    @field:SerializedName("nui_color_text_global_highlight")
    val textGlobalHighlight: Color,
    @field:SerializedName("nui_color_text_global_error")
    val textGlobalError: Color,
) : ColorsAccessorsSuperAccessor {
    /**
     * The list follows constructor order: the three brand colours, then the six global ones. A
     * token added to the class must also be added here, or getAll() leaves it out.
     */
    override fun getAll(): List<Color> = listOf(
        textBrandPrimary,
        textBrandAlternative,
        textBrandHighlight,
        textGlobalPrimary,
        textGlobalSecondary,
        textGlobalDisabled,
        textGlobalInverse,
        textGlobalHighlight,
        textGlobalError,
    )
}
