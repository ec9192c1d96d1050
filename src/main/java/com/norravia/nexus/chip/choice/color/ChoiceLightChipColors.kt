/*
 * Supplies the theme colors for the light choice chip, picking each color from the selected,
 * enabled and hovered flags the chip passes in. backgroundColor splits on selection first and then
 * hands the enabled and hovered flags to a private helper. Each helper's when checks
 * enabled-and-hovered before enabled alone, so a hovered disabled chip falls to the disabled
 * branch. textColor looks only at isEnabled. Every value is read from NexusTheme during
 * composition, so it follows the active theme.
 */
package com.norravia.nexus.chip.choice.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Stable
internal object ChoiceLightChipColors : NexusChipColors {

    @Stable
    @Composable
    private fun selectedBackgroundColor(isEnabled: Boolean, isHovered: Boolean): Color =
        when {
            // Order matters: when enabled and hovered are both true, this branch wins, and moving
            // the plain isEnabled case above it would hide the hover color.
            isEnabled && isHovered -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            isEnabled -> NexusTheme.colors.globalColors.backgroundBrandSecondary
            else -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        }

    @Stable
    @Composable
    private fun selectedTextColor(isEnabled: Boolean, isHovered: Boolean): Color =
        when {
            isEnabled && isHovered -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            isEnabled -> NexusTheme.colors.globalColors.backgroundBrandSecondary
            else -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        }

    @Stable
    @Composable
    private fun unselectedBackgroundColor(isEnabled: Boolean, isHovered: Boolean): Color =
        when {
            isEnabled && isHovered -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            // Unselected enabled chips sit on the global primary background, while disabled ones
            // take the disabled tone from miscColors rather than globalColors.
            isEnabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }

    @Stable
    @Composable
    private fun unselectedTextColor(isEnabled: Boolean, isHovered: Boolean): Color =
        when {
            isEnabled && isHovered -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
            isEnabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }


    @Stable
    @Composable
    override fun backgroundColor(isSelected: Boolean, isEnabled: Boolean, isHovered: Boolean) =
        if (isSelected) {
            selectedBackgroundColor(isEnabled = isEnabled, isHovered = isHovered)
        } else {
            unselectedBackgroundColor(isEnabled = isEnabled, isHovered = isHovered)
        }

    @Stable
    @Composable
    override fun borderColor(isSelected: Boolean, isEnabled: Boolean, isHovered: Boolean): Color {
        // Every call throws IllegalAccessException, so this style must be drawn without asking for
        // a border color.
        throw IllegalAccessException("This method should not be accessed")
    }

    @Stable
    @Composable
    override fun textColor(isSelected: Boolean, isEnabled: Boolean, isHovered: Boolean) =
        if (isEnabled) {
            NexusTheme.colors.textColors.textGlobalPrimary
        } else {
            NexusTheme.colors.textColors.textGlobalDisabled
        }
}
