/*
 * Holds a theme's five border width units, each read by Gson from its SerializedName key, and
 * lists them through UnitsAccessorsSuperAccessor.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName
import com.norravia.nexus.tokens.theme.Unit

data class BorderWidthsUnits(
    @SerializedName("nui_border_width_none")
    val widthNone: Unit,
    @SerializedName("nui_border_width_small")
    val widthSmall: Unit,
    @SerializedName("nui_border_width_medium")
    val widthMedium: Unit,
    @SerializedName("nui_border_width_large")
    val widthLarge: Unit,
    @SerializedName("nui_border_width_xlarge")
    val widthXlarge: Unit


) : UnitsAccessorsSuperAccessor {
    /**
     * Returns the widths from none to xlarge in declaration order. A new field shows up in the
     * list only if it is added here as well.
     */
    override fun getAll(): List<Unit> {
        return listOf(
            widthNone,widthSmall,widthMedium,widthLarge,widthXlarge
        )
    }
}
