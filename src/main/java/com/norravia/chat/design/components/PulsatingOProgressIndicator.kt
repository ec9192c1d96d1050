/*
 * Draws a circle outline centered in a 96 dp square canvas whose radius and stroke width move
 * through a fixed list of phases. A launched effect walks the phases in order, storing the current
 * phase in state and animating a shared progress value from 0 to 1. The canvas reads both values
 * each time it draws.
 */
package com.norravia.chat.design.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions

private val IndicatorWidth = 96.dp
private val IndicatorHeight = 96.dp
/**
 * Built on first access and shared by every indicator instance; it must not be empty, because
 * first() seeds the phase state.
 */
private val segments by lazy { createSegments() }

@Composable
fun PulsatingOProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ChatColors.iconBrandPrimary,
) {
    val animatedProgress = remember { Animatable(0f) }
    // Starts on the first phase to match the initial progress of 0.
    val currentTween = remember { mutableStateOf(segments.first()) }

    // Keyed on Unit, so the loop starts once when the indicator enters composition and is not
    // restarted by recomposition or a new color.
    LaunchedEffect(key1 = Unit) {
        Extensions.withInfiniteAnimation {
            segments.forEach { stroke ->
                currentTween.value = stroke
                // steps is used as milliseconds, so one pass over all six phases takes
                // 8+250+175+8+250+175 = 866 ms.
                animatedProgress.animateTo(1f, animationSpec = tween(durationMillis = stroke.steps))
                // Resetting to 0 lets the next phase start from the beginning of its ranges.
                animatedProgress.snapTo(0f)
            }
        }
    }
    Canvas(modifier = modifier.size(width = IndicatorWidth, height = IndicatorHeight)) {
        // Both state values are read inside the draw lambda, so their changes cause a redraw
        // rather than a recomposition.
        val currentValue = currentTween.value
        drawCircle(
            brush = SolidColor(color),
            radius = lerpRange(currentValue.radius, animatedProgress.value),
            center = Offset(x = size.width / 2, y = size.height / 2),
            style = Stroke(
                width = lerpRange(currentValue.strokeWidth, animatedProgress.value),
            ),
        )
    }
}

// Animation phases played in order; each interpolates radius and stroke width over its duration.
private fun createSegments() = listOf(
    StrokeRadiusSpec(
        radius = 70f..83f,
        strokeWidth = 70.5f..64.5f,
        steps = 8,
    ),
    StrokeRadiusSpec(
        radius = 83f..45.7f,
        strokeWidth = 64.5f..46f,
        steps = 250,
    ),
    StrokeRadiusSpec(
        radius = 45.7f..45.7f,
        strokeWidth = 46f..46f,
        steps = 175,
    ),
    StrokeRadiusSpec(
        radius = 45.7f..33f,
        strokeWidth = 46f..52f,
        steps = 8,
    ),
    StrokeRadiusSpec(
        radius = 33f..70f,
        strokeWidth = 52f..70.5f,
        steps = 250,
    ),
    StrokeRadiusSpec(
        radius = 70f..70f,
        strokeWidth = 70.5f..70.5f,
        steps = 175,
    ),
)
