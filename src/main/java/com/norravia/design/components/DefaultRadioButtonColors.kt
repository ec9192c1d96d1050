/*
 * Supplies Material radio button colors from three fixed colors, picking one from the enabled and
 * selected flags and tweening toward it over 100 ms while enabled.
 */
package com.norravia.design.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class DefaultRadioButtonColors(
    private val selectedColor: Color,
    private val disabledSelectedColor: Color,
    private val unselectedColor: Color,
) : RadioButtonColors {
    @Composable
    override fun radioColor(
        enabled: Boolean,
        selected: Boolean
    ): State<Color> {
        // The enabled check comes first, so a disabled button shows unselectedColor whatever
        // selected is. Enabled and selected gives selectedColor, and enabled but unselected gives
        // disabledSelectedColor.
        val target = when {
            enabled.not() -> unselectedColor
            selected.not() -> disabledSelectedColor
            else -> selectedColor
        }
        // Color changes are only animated while enabled
        return if (enabled) {
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(durationMillis = 100)
            )
        } else {
            rememberUpdatedState(target)
        }
    }
}
