/*
 * Draws a loading placeholder: a row of four columns, each a 96 dp circle above a 100 dp by 20 dp
 * bar, all painted with one animated gradient brush. CategoryPlaceholder converts 100 dp to pixels
 * and passes it to shimmerBrush, whose infinite transition moves the gradient each frame so every
 * shape shimmers in step.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

@Composable
fun CategoryPlaceholder(modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // The sweep distance in pixels equals the bar width, so the band crosses the whole bar; at
    // density 2 this is 200 px.
    val shimmerWidth = with(density) { 100.dp.toPx() }
    val shimmerBrush = shimmerBrush(shimmerWidth)

    // Unbounded width lets the four columns lay out at full size even when the parent is narrower,
    // anchored at the start edge.
    Row(
        modifier = modifier.wrapContentWidth(Alignment.Start, unbounded = true),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(4) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(shimmerBrush, shape = CircleShape)
                        .size(96.dp)
                )
                Box(
                    Modifier
                        .background(shimmerBrush)
                        .size(width = 100.dp, height = 20.dp)
                )
            }
        }
    }
}

@Composable
fun shimmerBrush(targetValue: Float): Brush {
    // Forty percent extra on each side; with targetValue 100 px the animation runs from -40 to
    // 140.
    val gradientOverflow = targetValue * 0.4f
    // Base, highlight, base gives a single bright band between two dull edges.
    val shimmerColorShades = listOf(
        getTokens().baseColors.placeholderBase,
        getTokens().highlightColors.placeholderHighlight,
        getTokens().baseColors.placeholderBase,
    )
    val transition = rememberInfiniteTransition()
    // Runs past both edges so the highlight fully enters and leaves the shape.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f - gradientOverflow,
        targetValue = targetValue + gradientOverflow,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    // Rebuilt from the animated value on every frame; at t = 0 and targetValue 100 the gradient
    // runs from (0, 100) to (-60, 0), a diagonal band that slides as t grows.
    val brush = Brush.linearGradient(
        shimmerColorShades,
        start = Offset(translateAnimation, translateAnimation + targetValue),
        end = Offset(translateAnimation + gradientOverflow - targetValue, translateAnimation),
    )

    return brush
}
