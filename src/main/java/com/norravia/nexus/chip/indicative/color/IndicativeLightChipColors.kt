/*
 * Supplies colours for an indicative chip on a light surface. Every value is read from NexusTheme
 * tokens, and the choice between them depends only on enabled; the pressed and focused arguments
 * have no effect.
 */
package com.norravia.nexus.chip.indicative.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

object IndicativeLightChipColors : NexusChipColors {
    @Composable
    override fun backgroundColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        return when {
            enabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    }

    /**
     * Throws on every call, so a chip that uses these colours has to be drawn without asking this
     * object for a border colour.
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
