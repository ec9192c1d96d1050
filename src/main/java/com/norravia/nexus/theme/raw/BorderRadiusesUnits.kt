/*
 * Holds a theme's four border radius units, each read by Gson from its SerializedName key, and
 * lists them through UnitsAccessorsSuperAccessor.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName
import com.norravia.nexus.tokens.theme.Unit

data class BorderRadiusesUnits(
    @SerializedName("nui_border_radius_none")
    val radiusNone: Unit,
    @SerializedName("nui_border_radius_small")
    val radiusSmall: Unit,
    @SerializedName("nui_border_radius_medium")
    val radiusMedium: Unit,
    @SerializedName("nui_border_radius_large")
    val radiusLarge: Unit


) : UnitsAccessorsSuperAccessor {
    /**
     * Returns the radii in declaration order, from none to large.
     */
    override fun getAll(): List<Unit> {
        return listOf(
            radiusNone,radiusSmall,radiusMedium,radiusLarge
        )
    }
}
