/*
 * Supplies Material checkbox colors from three fixed colors. The checkmark keeps one color, and
 * the border reuses the box color, which animates only when changing to checked.
 */
package com.norravia.design.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

@Immutable
internal class DefaultCheckboxColors(
    private val checkmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
) : CheckboxColors {
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // Ignores the toggle state, so checked and indeterminate boxes get the same checkmark
        // color.
        return rememberUpdatedState(checkmarkColor)
    }

    @Composable
    override fun borderColor(
        checked: Boolean,
        state: ToggleableState
    ): State<Color> {
        // Delegates to boxColor, so the border always matches the fill and follows the same
        // animation.
        return boxColor(checked, state)
    }

    @Composable
    override fun boxColor(
        checked: Boolean,
        state: ToggleableState
    ): State<Color> {
        val target = if (checked) checkedBoxColor else uncheckedBoxColor
        // Only the checked branch animates: the tween lasts 100 ms when state is Off and 50 ms
        // otherwise. Unchecking snaps straight to uncheckedBoxColor.
        return if (checked) {
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(
                    durationMillis = if (state == ToggleableState.Off) 100 else 50
                )
            )
        } else {
            rememberUpdatedState(target)
        }
    }
}
