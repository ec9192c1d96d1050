/*
 * Holds a theme's nine border colors, each of which Gson fills from the JSON key named in its
 * SerializedName. Through ColorsAccessorsSuperAccessor, callers get all nine colors as one list.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName
import com.norravia.nexus.tokens.theme.Color

data class BorderColors(
    @SerializedName("nui_color_borders_brand_primary")
    val bordersBrandPrimary: Color,
    @SerializedName("nui_color_borders_brand_secondary")
    val bordersBrandSecondary: Color,
    @SerializedName("nui_color_borders_brand_alternative")
    val bordersBrandAlternative: Color,
    @SerializedName("nui_color_borders_global_primary")
    val bordersGlobalPrimary: Color,
    @SerializedName("nui_color_borders_global_secondary")
    val bordersGlobalSecondary: Color,
    @SerializedName("nui_color_borders_global_tertiary")
    val bordersGlobalTertiary: Color,
    @SerializedName("nui_color_borders_global_inverse")
    val bordersGlobalInverse: Color,
    @SerializedName("nui_color_borders_global_highlight")
    val bordersGlobalHighlight: Color,
    @SerializedName("nui_color_borders_global_error")
    val bordersGlobalError: Color
) : ColorsAccessorsSuperAccessor {
    /**
     * Returns the colors in declaration order, the three brand colors first and then the six
     * global ones. A newly added field is left out of the list unless it is added here too.
     */
    override fun getAll(): List<Color> {
        return listOf(
            bordersBrandPrimary, bordersBrandSecondary,bordersBrandAlternative,
            bordersGlobalPrimary, bordersGlobalSecondary,bordersGlobalTertiary,
            bordersGlobalInverse, bordersGlobalHighlight,bordersGlobalError
        )
    }
}
