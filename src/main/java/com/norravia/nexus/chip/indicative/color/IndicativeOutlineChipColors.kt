/*
 * Supplies the colours that NexusIndicativeOutlineChip animates. Background and text each switch
 * between two theme tokens depending on enabled, while pressed and focused are ignored.
 */
package com.norravia.nexus.chip.indicative.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

object IndicativeOutlineChipColors : NexusChipColors {
    @Composable
    override fun backgroundColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        return when {
            enabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    }

    /**
     * Returns the same token in every state, including disabled. The chip hides its border when
     * disabled, so in that state this value is animated but not drawn.
     */
    @Composable
    override fun borderColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        return NexusTheme.colors.borderColors.bordersGlobalSecondary
    }

    @Composable
    override fun textColor(pressed: Boolean, enabled: Boolean, focused: Boolean): Color {
        return when {
            enabled -> NexusTheme.colors.textColors.textGlobalPrimary
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }
    }
}
