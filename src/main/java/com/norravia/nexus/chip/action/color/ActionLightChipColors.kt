/*
 * Maps a chip's selected, enabled and pressed state to theme colors for the light action chip
 * style. backgroundColor uses isSelected to pick one of two private helpers, and each helper's
 * when takes its first matching branch. Text color depends only on isEnabled. Every color is read
 * from NexusTheme, so each method must be called during composition.
 */
package com.norravia.nexus.chip.action.color

import androidx.compose.ui.graphics.Color
import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

internal object ActionLightChipColors : NexusChipColors {

    @androidx.compose.runtime.Composable
    private fun selectedBackgroundColor(
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return when {
            // The pressed branch must come before the plain enabled branch, which would otherwise
            // also match pressed chips. A disabled selected chip gets the same light shade as a
            // pressed one, whatever isPressed is.
            isEnabled && isPressed -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            isEnabled -> NexusTheme.colors.globalColors.backgroundBrandSecondary
            else -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        }
    }

    @androidx.compose.runtime.Composable
    private fun unselectedBackgroundColor(
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return when {
            // Pressing an enabled unselected chip swaps the primary background for the secondary
            // one; a disabled chip ignores isPressed.
            isEnabled && isPressed -> NexusTheme.colors.globalColors.backgroundGlobalSecondary
            isEnabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    }

    @androidx.compose.runtime.Composable
    override fun backgroundColor(
        isSelected: Boolean,
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        // isSelected only picks the helper; isEnabled and isPressed pass through unchanged.
        return if (isSelected) {
            selectedBackgroundColor(isEnabled, isPressed)
        } else {
            unselectedBackgroundColor(isEnabled, isPressed)
        }
    }

    // Light action chips have no border
    @androidx.compose.runtime.Composable
    @Throws(IllegalAccessException::class)
    override fun borderColor(
        isSelected: Boolean,
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        // Every call throws, so the code drawing this style must never ask it for a border color.
        throw IllegalAccessException("This method should not be accessed")
    }

    @androidx.compose.runtime.Composable
    override fun textColor(
        isSelected: Boolean,
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return when {
            // isSelected and isPressed do not affect the text color.
            isEnabled -> NexusTheme.colors.textColors.textGlobalPrimary
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }
    }
}
