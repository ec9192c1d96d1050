/*
 * Draws three ring-shaped dots on a 48 by 12 dp canvas, with stroke widths that pulse along a
 * cosine wave. One Animatable climbs linearly from 0 to 1 each second and repeats without end.
 * Each dot adds its own phase shift to that value, so the dots pulse out of step.
 */
package com.norravia.design.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.norravia.design.utils.lerpRange
import kotlin.math.PI
import kotlin.math.cos

private val IndicatorSize = 48.dp
private val DotSize = 12.dp
private val DotScaleRange = 5.5f..13.8f

@Composable
fun EllipsisProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
) {
    val animatable = remember { Animatable(0f) }

    // Keyed on Unit, the infinite animation starts once and is cancelled when the indicator leaves
    // composition.
    LaunchedEffect(Unit) {
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1_000, easing = LinearEasing)),
        )
    }

    Canvas(modifier = modifier.size(IndicatorSize, DotSize), onDraw = { drawDots(animatable, color) })
}

/**
 * Phase shifts per dot. Sums above 1 wrap smoothly, since the cosine repeats every 1 of offset.
 */
private val DotPhaseOffsets = floatArrayOf(0.00f, 0.70f, 0.40f)

private fun DrawScope.drawDots(animatable: Animatable<Float, AnimationVector1D>, color: Color) {
    val halfHeight = size.height / 2
    val centerX = size.width / 2
    // The outer dots are inset by halfHeight so each fits inside the canvas edge.
    val lastX = size.width - halfHeight
    val xs = floatArrayOf(halfHeight, centerX, lastX)
    repeat(3) { i ->
        val x = xs[i]

        // At value 0.3 the second dot's offset is 1.0, giving phase 0. The third dot's offset is
        // 0.7, giving phase about 0.65.
        val offset = animatable.value + DotPhaseOffsets[i]
        // Cosine wave that moves the phase smoothly between 0 and 1.
        val phase = -(cos(offset * PI * 2) - 1) / 2
        val strokeWidth = DotScaleRange.lerpRange(phase.toFloat())
        // Taking half the stroke off the radius keeps each ring's outer edge at halfHeight, inside
        // the canvas height.
        drawCircle(
            brush = SolidColor(color),
            radius = halfHeight - strokeWidth / 2,
            center = Offset(x, halfHeight),
            style = Stroke(width = strokeWidth),
        )
    }
}
