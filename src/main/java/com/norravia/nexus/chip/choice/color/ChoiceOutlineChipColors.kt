/*
 * Supplies the theme colors for the outline choice chip from the selected, enabled and hovered
 * flags. A selected chip gets one fixed light brand background and the brand border whatever its
 * enabled or hover state. An unselected chip goes through private helpers that try
 * enabled-and-hovered, then enabled, then the disabled fallback. textColor depends on isEnabled
 * alone.
 */
package com.norravia.nexus.chip.choice.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.chip.NexusChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Stable
object ChoiceOutlineChipColors : NexusChipColors {

    @Composable
    private fun selectedBackgroundColor(isEnabled: Boolean, isHovered: Boolean) = when {
        isEnabled && isHovered -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        isEnabled -> NexusTheme.colors.globalColors.backgroundBrandSecondary
        else -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
    }

    @Composable
    private fun unselectedBackgroundColor(isEnabled: Boolean, isHovered: Boolean) = when {
        isEnabled && isHovered -> NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        isEnabled -> NexusTheme.colors.globalColors.backgroundGlobalPrimary
        else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
    }

    @Composable
    private fun unselectedBorderColor(isEnabled: Boolean, isHovered: Boolean) = when {
        // Hovering an enabled unselected chip gives it the same brand border a selected chip
        // always has: for example, isEnabled true with isHovered true yields
        // bordersBrandSecondary.
        isEnabled && isHovered -> NexusTheme.colors.borderColors.bordersBrandSecondary
        isEnabled -> NexusTheme.colors.borderColors.bordersGlobalSecondary
        else -> NexusTheme.colors.borderColors.bordersGlobalTertiary
    }

    @Composable
    override fun backgroundColor(isSelected: Boolean, isEnabled: Boolean, isHovered: Boolean) =
        if (isSelected) {
            // isEnabled and isHovered are ignored here, so a disabled selected chip gets the same
            // background as an enabled one.
            NexusTheme.colors.globalColors.backgroundBrandSecondaryLight
        } else {
            unselectedBackgroundColor(isEnabled = isEnabled, isHovered = isHovered)
        }

    @Composable
    override fun borderColor(isSelected: Boolean, isEnabled: Boolean, isHovered: Boolean) =
        if (isSelected) {
            NexusTheme.colors.borderColors.bordersBrandSecondary
        } else {
            unselectedBorderColor(isEnabled = isEnabled, isHovered = isHovered)
        }

    @Composable
    override fun textColor(isSelected: Boolean, isEnabled: Boolean, isHovered: Boolean): Color =
        if (isEnabled) {
            NexusTheme.colors.textColors.textGlobalPrimary
        } else {
            NexusTheme.colors.textColors.textGlobalDisabled
        }
}
