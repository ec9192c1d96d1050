/*
 * Gives composables the active theme's colour, typography and unit accessors by reading three
 * composition locals. Each getter is composable and returns what the nearest enclosing provider
 * supplied, such as the NexusTheme composable function.
 */
package com.norravia.nexus.foundations.composetheme

import androidx.compose.runtime.Composable
import com.norravia.nexus.theme.compose.ColorsAccessors
import com.norravia.nexus.theme.compose.TypographyAccessors
import com.norravia.nexus.theme.compose.UnitsAccessors
import com.norravia.nexus.theme.compose.staticColorsAccessors
import com.norravia.nexus.theme.compose.staticTypographyAccessors
import com.norravia.nexus.theme.compose.staticUnitsAccessors

object NexusTheme {
    val colors: ColorsAccessors
        @Composable
        get() = staticColorsAccessors.current

    val typography: TypographyAccessors
        @Composable
        get() = staticTypographyAccessors.current

    val units: UnitsAccessors
        @Composable
        get() = staticUnitsAccessors.current
}
