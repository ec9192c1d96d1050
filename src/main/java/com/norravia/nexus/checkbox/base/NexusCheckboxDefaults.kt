package com.norravia.nexus.checkbox.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Contains the default values used by [Checkbox]
 */
object NexusCheckboxDefaults {
    /**
     * Creates a [DefaultCheckboxColors]
     *
     * @param checkedColor color of the checkbox when it is enabled and selected.
     * @param checkmarkColor color of the checkmark when it is enabled.
     * @param disabledColor color of the checkbox when it is disabled.
     */
    @Composable
    fun colors(
        checkedColor: Color = NexusTheme.colors.textColors.textBrandPrimary,
        checkmarkColor: Color = NexusTheme.colors.textColors.textGlobalInverse,
        disabledColor: Color = NexusTheme.colors.textColors.textGlobalDisabled,
    ) = DefaultCheckboxColors(
        checkedCheckmarkColor = checkmarkColor,
        uncheckedCheckmarkColor = checkmarkColor.copy(alpha = 0f),
        checkedBoxColor = checkedColor,
        uncheckedBoxColor = checkedColor.copy(alpha = 0f),
        enabledBoxColor = checkedColor,
        disabledBoxColor = disabledColor,
        disabledCheckedBoxColor = disabledColor,
        disabledUncheckedBoxColor = disabledColor,
        disabledIndeterminateBoxColor = disabledColor,
        checkedBorderColor = checkedColor,
        uncheckedBorderColor = checkedColor,
        disabledBorderColor = disabledColor,
        disabledIndeterminateBorderColor = disabledColor,
    )
}
