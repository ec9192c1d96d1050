/*
 * Draws a stroked circle whose radius and stroke width follow a fixed list of keyframes, driven by
 * one Animatable that goes from 0 to 1 for each keyframe. A LaunchedEffect steps through the list,
 * storing the active keyframe in state and animating progress over its segments. The Canvas reads
 * both values, so each frame draws that keyframe's ranges evaluated at the current progress.
 */
package com.norravia.design.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.norravia.design.utils.lerpRange
import com.norravia.design.utils.withInfiniteAnimation

/**
 * A Pulsating O progress indicator for loading indeterminate process.
 * @param modifier Modifier for the progress indicator.
 * @param color Color of the progress indicator.
 */
@Composable
fun PulsatingOProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary
) {
    val progress = remember { Animatable(0f) }
    // Keeping the active keyframe in state makes the Canvas redraw with its ranges as soon as the
    // effect switches keyframes.
    var currentTween by remember { mutableStateOf(keyframes.first()) }

    // each keyframe animates the progress from 0f to 1f and then snaps it back to 0f
    LaunchedEffect(Unit) {
        withInfiniteAnimation {
            keyframes.forEach { keyframe ->
                currentTween = keyframe
                // tween takes segments as a duration in milliseconds, so one pass through all six
                // keyframes lasts 8+250+175+8+250+175 = 866 ms.
                progress.animateTo(1f, tween(keyframe.segments))
                // Snapping back to 0f lets the next keyframe start at the beginning of its ranges;
                // left at 1f, its animateTo would have nothing to animate.
                progress.snapTo(0f)
            }
        }
    }
    val canvasModifier = modifier.size(indicatorWidth, indicatorHeight)
    Canvas(modifier = canvasModifier) {
        val strokeSpec = currentTween
        val indicatorColor = SolidColor(color)
        // On the 96 by 96 dp canvas this centre is 48 dp on each axis.
        val origin = Offset(size.width / 2, size.height / 2)
        val strokeWidth = strokeSpec.strokeWidth.lerpRange(progress.value)
        val strokeStyle = Stroke(
            width = strokeWidth
        )

        drawCircle(
            brush = indicatorColor,
            radius = strokeSpec.radius.lerpRange(progress.value),
            center = origin,
            style = strokeStyle
        )
    }
}

private val indicatorWidth = 96.dp
private val indicatorHeight = 96.dp

/**
 * Keyframes with equal range ends, such as 45.7f..45.7f, hold the circle still for their duration,
 * while the 8 ms keyframes act as near-instant jumps.
 */
private val keyframes: List<StrokeSpec> by lazy {
    listOf(
        StrokeSpec(70.0f..83.0f, 70.5f..64.5f, 8),
        StrokeSpec(83.0f..45.7f, 64.5f..46.0f, 250),
        StrokeSpec(45.7f..45.7f, 46.0f..46.0f, 175),
        StrokeSpec(45.7f..33.0f, 46.0f..52.0f, 8),
        StrokeSpec(33.0f..70.0f, 52.0f..70.5f, 250),
        StrokeSpec(70.0f..70.0f, 70.5f..70.5f, 175)
    )
}
