/*
 * Maps chip state to theme colors for a dark action chip through the NexusChipColors contract.
 * Background color depends on all three flags through two private helpers, text color depends only
 * on whether the chip is enabled, and any border color request throws. Every lookup reads
 * NexusTheme, so it must run inside a composition under that theme.
 */
package com.norravia.nexus.chip.action.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

object ActionDarkChipColors : NexusChipColors {

    @Composable
    override fun backgroundColor(selected: Boolean, enable: Boolean, pressed: Boolean): Color =
        when (selected) {
            true -> selectedBackgroundColor(enable, pressed)
            false -> unselectedBackgroundColor(enable, pressed)
        }

    @Composable
    override fun textColor(selected: Boolean, enable: Boolean, pressed: Boolean): Color =
        if (enable) {
            NexusTheme.colors.textColors.textGlobalPrimary
        } else {
            NexusTheme.colors.textColors.textGlobalDisabled
        }

    @Composable
    override fun borderColor(selected: Boolean, enable: Boolean, pressed: Boolean): Color {
        // Every call ends in IllegalAccessException, so a chip that asks this object for a border
        // color throws during composition.
        throw IllegalAccessException("This method should not be accessed")
    }

    @Composable
    private fun selectedTextColor(enable: Boolean, pressed: Boolean): Color =
        when {
            enable && pressed -> NexusTheme.colors.textColors.textGlobalPrimary
            enable -> NexusTheme.colors.miscColors.backgroundBrandInverse
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }

    @Composable
    private fun unselectedTextColor(enable: Boolean, pressed: Boolean): Color =
        when {
            enable && pressed -> NexusTheme.colors.globalColors.backgroundGlobalSecondary
            enable -> NexusTheme.colors.globalColors.backgroundBrandTertiary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }

    /**
     * Pressed and disabled both map to the light secondary brand background; only an enabled,
     * unpressed selected chip gets the full secondary shade.
     */
    @Composable
    private fun selectedBackgroundColor(enable: Boolean, pressed: Boolean): Color =
        when {
            enable && pressed -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            enable -> NexusTheme.colors.globalColors.backgroundBrandSecondary
            else -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        }

    /**
     * Pressed is checked before plain enabled, and a disabled chip ignores the pressed flag; for
     * example, enable=false with pressed=true gives backgroundBrandDisabled.
     */
    @Composable
    private fun unselectedBackgroundColor(enable: Boolean, pressed: Boolean): Color =
        when {
            enable && pressed -> NexusTheme.colors.globalColors.backgroundGlobalSecondary
            enable -> NexusTheme.colors.globalColors.backgroundBrandTertiary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }

}
