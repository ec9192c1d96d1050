/*
 * Draws a looping three-dot loading indicator in which each dot is a ring whose stroke thickens
 * and thins on a cosine wave, with the dots out of phase. A remembered Animatable repeatedly runs
 * from 0 to 1 over one second, and the Canvas reads its value on every draw to compute each dot's
 * stroke width.
 */
package com.norravia.chat.design.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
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
import com.norravia.chat.design.ChatColors
import com.norravia.design.utils.lerpRange
import kotlin.math.PI
import kotlin.math.cos

@Composable
fun EllipsisProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ChatColors.iconBrandPrimary
) {
    val progress: Animatable<Float, AnimationVector1D> = remember {
        Animatable(initialValue = 0f)
    }
    // Keyed on Unit, so the animation starts once when the indicator enters composition and stops
    // only when it leaves.
    LaunchedEffect(Unit) {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
            ),
        )
    }

    Canvas(
        modifier = modifier.size(
            width = indicatorSize,
            height = dotSize,
        ),
        onDraw = {
            drawDots(
                progress = progress,
                color = color,
                canvas = this,
            )
        },
    )
}

private val indicatorSize = 48.dp
private val dotSize = 12.dp

/**
 * Range of stroke widths in pixels that each dot's width is interpolated across.
 */
private val dotRange = 5.5f..13.8f
/**
 * Phase offsets for the left, middle and right dots, added to progress so that each dot reaches
 * its peak at a different point in the cycle.
 */
private val dotDelays = floatArrayOf(0f, 0.7f, 0.4f)

// Draws three ring-shaped dots whose stroke width pulses with the animation progress
private fun drawDots(
    progress: Animatable<Float, AnimationVector1D>,
    color: Color,
    canvas: DrawScope,
) = with(canvas) {
    val width = size.width
    val height = size.height
    val halfHeight = height / 2
    val halfWidth = width / 2
    // The outer dots sit one radius in from each edge so their rings touch the canvas sides, and
    // the middle dot is centered.
    val xOffsets = floatArrayOf(halfHeight, halfWidth, width - halfHeight)

    xOffsets.forEachIndexed { index, xOffset ->
        val startDegrees = progress.value + dotDelays[index]
        val degrees = cos(startDegrees * PI * 2)
        // Maps the cosine from [-1, 1] to [0, 1], with 0 at whole-number phases; for example,
        // phase 0.5 gives cos(π) = -1 and an offset of 1.
        val offset = -(degrees - 1) / 2
        val strokeWidth = dotRange.lerpRange(offset.toFloat())

        // Reducing the radius by half the stroke keeps the ring's outer edge at half the canvas
        // height, so thicker strokes grow inward.
        drawCircle(
            brush = SolidColor(color),
            radius = halfHeight - strokeWidth / 2,
            center = Offset(xOffset, halfHeight),
            style = Stroke(width = strokeWidth),
        )
    }
}
