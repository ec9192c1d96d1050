/*
 * Draws an animated X-shaped loading indicator by morphing between a thick and a thin X outline
 * while rotating it. Four PathStyle steps run in order: thick to thin while turning from 0° to
 * 270°, hold thin, thin back to thick while turning, then hold thick. A coroutine walks these
 * steps and drives a shared 0–1 progress value. The vector painter reads that progress and the
 * current step on every draw.
 */
package com.norravia.design.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

import com.norravia.design.utils.interpolatePath
import com.norravia.design.utils.lerp
import com.norravia.design.utils.withInfiniteAnimation

private val IndicatorWidth = 100.dp
private val IndicatorHeight = 100.dp

/**
 * Both lists are built lazily on first use, and the PathStyle pairs share these same node lists.
 */
private val pathFrames by lazy {
    createPathFrames()
}

private val tweens by lazy {
    createTweens()
}

// Two frames of the X shape: thick strokes and thin strokes.
private fun createPathFrames() = listOf(
    addPathNodes("M 25 25 L 25 50 L 50 75 L 25 100 L 25 125 L 50 125 L 75 100 L 100 125 L 125 125 L 125 100 L 100 75 L 125 50 L 125 25 L 100 25 L 75 50 L 50 25 L 25 25"),
    addPathNodes("M 25 25 L 25 37.5 L 62.5 75 L 25 112.5 L 25 125 L 37.5 125 L 75 87.5 L 112.5 125 L 125 125 L 125 112.5 L 87.5 75 L 125 37.5 L 125 25 L 112.5 25 L 75 62.5 L 37.5 25 L 25 25")
)

/**
 * Each step's duration is passed to tween as milliseconds; the hold steps pair a frame with itself
 * and leave the angle at its default 0°.
 */
private fun createTweens() = listOf(
    PathStyle(pathFrames[0] to pathFrames[1], 500, 270f),
    PathStyle(pathFrames[1] to pathFrames[1], 752),
    PathStyle(pathFrames[1] to pathFrames[0], 494, 270f),
    PathStyle(pathFrames[0] to pathFrames[0], 752)
)

@Composable
fun RotatingXProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary
) {
    // This runs from 0 to 1 within each step and is snapped back to 0 afterwards, so every step
    // begins at its first frame and at 0°.
    val animatedProgress = remember { Animatable(0f) }
    var currentTween by remember {
        mutableStateOf(tweens.first())
    }

    // The Unit key starts this loop once when the indicator enters composition, and it is
    // cancelled when the indicator leaves.
    LaunchedEffect(Unit) {
        withInfiniteAnimation {
            for (it in tweens) {
                // The step is switched before animating, so the painter reads the new path pair as
                // progress starts rising.
                currentTween = it

                animatedProgress.animateTo(1f, tween(it.steps))
                animatedProgress.snapTo(0f)
            }
        }
    }

    val vector = rememberVectorPainter(
        defaultWidth = IndicatorWidth,
        defaultHeight = IndicatorHeight,
        viewportWidth = 150f,
        viewportHeight = 150f
    ) { _, _ ->
        Group(
            rotation = lerp(0f, currentTween.inset, animatedProgress.value),
            pivotX = 75f,
            pivotY = 75f
        ) {
            Path(
                fill = SolidColor(color),
                pathFillType = PathFillType.NonZero,
                pathData = interpolatePath(currentTween.paths.first, currentTween.paths.second, animatedProgress.value),
            )
        }
    }
    // A null description marks the indicator as decorative for accessibility services.
    Image(painter = vector, contentDescription = null, modifier = modifier)
}
