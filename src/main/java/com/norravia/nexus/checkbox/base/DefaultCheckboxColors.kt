package com.norravia.nexus.checkbox.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

class DefaultCheckboxColors internal constructor(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val enabledBoxColor: Color,
    private val disabledBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color
) {
    /**
     * Represents the color used by the checkmark of this checkbox.
     *
     * @param state The state of the checkbox.
     */
    @Composable
    fun checkmarkColor(state: ToggleableState): State<Color> {
        // Returns the checked checkmark color for every state.
        return rememberUpdatedState(checkedCheckmarkColor)
    }

    /**
     * Represents the color used for the box depending on [checked] and [state].
     *
     * @param checked Whether the checkbox is enabled or not.
     * @param state The state of the checkbox in order to select the targeted color.
     */
    @Composable
    internal fun boxColor(checked: Boolean, state: ToggleableState): State<Color> {
        // A true checked picks from the checked and unchecked colors; false picks only from the
        // disabled set, keyed by state.
        val boxColor = when {
            checked -> {
                when (state) {
                    // Indeterminate shares the checked box color, so only the checkmark can tell
                    // it apart from On.
                    ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                    ToggleableState.Off -> uncheckedBoxColor
                }
            }
            else -> {
                when (state) {
                    ToggleableState.On -> disabledCheckedBoxColor
                    ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
                    ToggleableState.Off -> disabledUncheckedBoxColor
                }
            }
        }
        // Only the checked branch animates. Moving to Off takes 100 ms and any other state takes
        // 50 ms, so filling the box is quicker than clearing it.
        return if (checked) {
            animateColorAsState(
                boxColor,
                tween(durationMillis = if (state == ToggleableState.Off) 100 else 50),
            )
        } else {
            // The disabled colors are applied at once, with no transition.
            rememberUpdatedState(boxColor)
        }
    }

    /**
     * Represents the color used for the border of the checkbox depending on [checked] and [state].
     *
     * @param checked Whether the checkbox is enabled or not.
     * @param state The state of the checkbox in order to select the targeted color.
     */
    @Composable
    internal fun borderColor(checked: Boolean, state: ToggleableState): State<Color> {
        // Follows the same rules as boxColor, but in the false branch On and Off share one border
        // color and only Indeterminate differs.
        val targetValue = when {
            checked -> {
                when (state) {
                    ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                    ToggleableState.Off -> uncheckedBorderColor
                }
            }
            else -> {
                when (state) {
                    ToggleableState.On, ToggleableState.Off -> disabledBorderColor
                    ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
                }
            }
        }
        // Uses the same tween timing as boxColor, so the border and the box change together.
        return if (checked) {
            animateColorAsState(
                targetValue,
                tween(durationMillis = if (state == ToggleableState.Off) 100 else 50),
            )
        } else {
            rememberUpdatedState(targetValue)
        }
    }
}
