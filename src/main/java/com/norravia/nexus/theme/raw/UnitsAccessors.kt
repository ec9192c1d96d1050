/*
 * Groups the border radius, border width and spacing units that are parsed from their own JSON
 * keys.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName

data class UnitsAccessors(
    @field:SerializedName("border_radiuses") val borderRadiusesUnits: BorderRadiusesUnits,
    @field:SerializedName("border_widths") val borderWidthsUnits: BorderWidthsUnits,
    @field:SerializedName("theme_spacings") val themeSpacingsUnits: ThemeSpacingsUnits
) {
    /**
     * A new list on each read, ordered radiuses, widths, spacings, so callers can treat all three
     * through UnitsAccessorsSuperAccessor.
     */
    val all: List<UnitsAccessorsSuperAccessor>
        get() = listOf(borderRadiusesUnits, borderWidthsUnits, themeSpacingsUnits)
}
