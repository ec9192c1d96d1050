package com.norravia.design.components

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Kotlin form of ToggleColors.java (its compiled Java form, with Composer parameters, which
 * Kotlin callers can't use): the thumb and track colours of a switch for each enabled and checked
 * state. It is a Material SwitchColors, so [OlxSwitch] draws with the Material switch.
 */
@Stable
interface ToggleColors : SwitchColors {
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color>
}
