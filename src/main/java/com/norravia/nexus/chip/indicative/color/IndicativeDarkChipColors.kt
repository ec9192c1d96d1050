/*
 * Supplies colours for an indicative chip on a dark surface. When enabled, the background is a
 * fixed literal colour rather than a theme token, so it does not change with NexusTheme. Text
 * colours are theme tokens chosen by enabled alone, and pressed and focused are ignored.
 */
package com.norravia.nexus.chip.indicative.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

object IndicativeDarkChipColors : NexusChipColors {
    @Composable
    override fun backgroundColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        return when {
            enabled -> Color(0xFFD8DFE0)
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    }

    /**
     * Throws on every call, so a chip styled with this object must never request a border colour.
     */
    @Composable
    override fun borderColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        throw IllegalAccessException("This method should not be accessed")
    }

    @Composable
    override fun textColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        return when {
            enabled -> NexusTheme.colors.textColors.textGlobalPrimary
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }
    }
}
