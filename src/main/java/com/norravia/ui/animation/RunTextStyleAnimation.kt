/*
 * Runs one transition from the current text style to a target by storing both ends and driving a
 * shared progress value from 0 to 1, suspending until it finishes.
 */
package com.norravia.ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

suspend fun runTextStyleAnimation(
    textStyleState: State<TextStyle>,
    targetValue: TextStyle,
    animation: Animatable<Float, AnimationVector1D>,
    previousTextStyle: MutableState<TextStyle>,
    nextTextStyle: MutableState<TextStyle>
) {
    previousTextStyle.value = textStyleState.value
    nextTextStyle.value = targetValue
    // Snapping to 0 first restarts the run even if an earlier one stopped midway.
    animation.snapTo(0f)
    animation.animateTo(1f)
}
