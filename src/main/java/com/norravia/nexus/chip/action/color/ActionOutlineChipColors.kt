/*
 * Maps a chip's selected, enabled and pressed state to theme colors for the outline action chip
 * style. Unlike the light style, it returns a border color. A selected chip always gets the brand
 * secondary border, while an unselected chip's border comes from a helper keyed on isEnabled.
 * Background and border are each chosen by a when whose first matching branch wins. All colors
 * come from NexusTheme, so every method must be called during composition.
 */
package com.norravia.nexus.chip.action.color

import androidx.compose.ui.graphics.Color
import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

internal object ActionOutlineChipColors : NexusChipColors {

    @androidx.compose.runtime.Composable
    private fun selectedBackgroundColor(
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return when {
            // The pressed branch is checked first. Disabled selected chips share the pressed light
            // shade.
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
            // Both enabled branches return the same primary background, so pressing does not
            // visibly change an unselected chip's background; only disabling does.
            isEnabled && isPressed -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            isEnabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    }

    @androidx.compose.runtime.Composable
    private fun unselectedBorderColor(
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return when {
            // Enabled unselected borders stay primary whether pressed or not. Disabled ones switch
            // to tertiary.
            isEnabled && isPressed -> NexusTheme.colors.borderColors.bordersGlobalPrimary
            isEnabled -> NexusTheme.colors.borderColors.bordersGlobalPrimary
            else -> NexusTheme.colors.borderColors.bordersGlobalTertiary
        }
    }

    @androidx.compose.runtime.Composable
    override fun backgroundColor(
        isSelected: Boolean,
        isEnabled: Boolean,
        isPressed: Boolean,
    ): Color {
        // isSelected picks the helper; the other flags pass through unchanged.
        return if (isSelected) {
            selectedBackgroundColor(isEnabled, isPressed)
        } else {
            unselectedBackgroundColor(isEnabled, isPressed)
        }
    }

    @androidx.compose.runtime.Composable
    override fun borderColor(
        isSelected: Boolean,
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return if (isSelected) {
            // This ignores isEnabled and isPressed, so a disabled selected chip still shows the
            // brand secondary border.
            NexusTheme.colors.borderColors.bordersBrandSecondary
        } else {
            unselectedBorderColor(isEnabled, isPressed)
        }
    }

    @androidx.compose.runtime.Composable
    override fun textColor(
        isSelected: Boolean,
        isEnabled: Boolean,
        isPressed: Boolean
    ): Color {
        return when {
            // Only isEnabled changes the text color; selection and press state are ignored.
            isEnabled -> NexusTheme.colors.textColors.textGlobalPrimary
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }
    }
}
