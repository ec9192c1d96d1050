/*
 * Bundles border radius, border width and spacing units into one value.
 */
package com.norravia.nexus.theme.compose

data class UnitsAccessors(
    val borderRadiusesUnits: BorderRadiusesUnits,
    val borderWidthsUnits: BorderWidthsUnits,
    val themeSpacingsUnits: ThemeSpacingsUnits
)
