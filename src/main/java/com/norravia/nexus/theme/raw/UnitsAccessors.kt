package com.norravia.nexus.theme.raw

import json.JsonName

/**
 * Groups the border radius, border width and spacing units read from their JSON keys.
 */
data class UnitsAccessors(
    @field:JsonName("border_radiuses") val borderRadiusesUnits: BorderRadiusesUnits,
    @field:JsonName("border_widths") val borderWidthsUnits: BorderWidthsUnits,
    @field:JsonName("theme_spacings") val themeSpacingsUnits: ThemeSpacingsUnits
) {
    /**
     * A fresh list on each read, in radius, width, spacing order.
     */
    val all: List<UnitsAccessorsSuperAccessor>
        get() = listOf(borderRadiusesUnits, borderWidthsUnits, themeSpacingsUnits)
}
