/*
 * Supplies the dark choice chip's colors from NexusTheme through the NexusChipColors interface.
 * backgroundColor branches on selected and passes enabled and pressed, in that order, to one of
 * two private helpers. Text color depends only on enabled, and the border color lookup throws.
 */
package com.norravia.nexus.chip.choice.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

object ChoiceDarkChipColors : NexusChipColors {

    @Composable
    private fun selectedBackgroundColor(
        selected: Boolean,
        enabled: Boolean,
    ): Color {
        // backgroundColor passes enabled into the selected slot and pressed into the enabled slot.
        // So an enabled chip that is not pressed gets backgroundBrandSecondary, while a pressed
        // chip and a disabled chip both get backgroundBrandSecondaryLight.
        return when {
            selected && enabled -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            selected -> NexusTheme.colors.globalColors.backgroundBrandSecondary
            else -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        }
    }

    @Composable
    private fun unselectedBackgroundColor(
        selected: Boolean,
        enabled: Boolean,
    ): Color {
        // With the same argument order, an unselected chip gets backgroundBrandTertiary when
        // enabled, backgroundBrandSecondaryLight when also pressed, and backgroundBrandDisabled
        // when disabled.
        return when {
            selected && enabled -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            selected -> NexusTheme.colors.globalColors.backgroundBrandTertiary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    }

    @Composable
    override fun backgroundColor(
        selected: Boolean,
        enabled: Boolean,
        pressed: Boolean
    ): Color {
        return when {
            selected -> {
                selectedBackgroundColor(
                    enabled, pressed
                )
            }
            else -> {
                unselectedBackgroundColor(
                    enabled, pressed
                )
            }
        }
    }

    @Composable
    override fun borderColor(
        selected: Boolean,
        enabled: Boolean,
        pressed: Boolean,
    ): Color {
        // Every call throws, so this object only fits chip code that never asks it for a border
        // color.
        throw IllegalAccessException("This method should not be accessed")
    }

    @Composable
    override fun textColor(selected: Boolean, enabled: Boolean, pressed: Boolean): Color {
        // selected and pressed have no effect on the text color.
        return when {
            enabled -> NexusTheme.colors.textColors.textGlobalPrimary
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }
    }
}
