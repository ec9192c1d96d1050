/*
 * Produces an animated shimmer brush for loading placeholders. A light highlight band sweeps
 * horizontally across the shimmer colour in a repeating loop. maxWidthInPx converts a
 * BoxWithConstraints maximum width from dp to pixels, giving a value in the unit shimmerBrush
 * expects for its width.
 */
package com.norravia.design.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import com.norravia.design.core.compose.getTokens

val BoxWithConstraintsScope.maxWidthInPx: Float
    @Composable get() = with(LocalDensity.current) {
        maxWidth.toPx()
    }

@Composable
fun shimmerBrush(width: Float): Brush {
    // The band is 40% of the width. For a width of 1000 px, the band is 400 px wide.
    val minWidth = width * 0.4f
    val color = getTokens().colors
    val effects = getTokens().effects
    val colors = listOf(color.shimmer, effects.highlight, color.shimmer)
    val transition = rememberInfiniteTransition()
    // The band starts one band-width left of the area and ends one band-width past its right edge,
    // for example from -400 to 1400, so it enters and leaves fully hidden. After each 1600 ms pass
    // it restarts at the left.
    val initialOffsetX by transition.animateFloat(
        initialValue = 0f - minWidth, targetValue = width + minWidth,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_600,
                easing = CubicBezierEasing(0.445f, 0.005f, 0.18f, 0.995f),
            ),
            repeatMode = RepeatMode.Restart,
        ),
    )

    // Start and end share the same y value, so the gradient runs purely horizontally.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(initialOffsetX, initialOffsetX),
        end = Offset(initialOffsetX + minWidth, initialOffsetX),
    )
}
