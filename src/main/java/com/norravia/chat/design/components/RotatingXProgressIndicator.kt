/*
 * Draws an X inside a 150-unit vector viewport and loops it through four timed segments, morphing
 * between a bolder and a slimmer outline while turning it about the center. A launched effect
 * steps a shared Animatable from 0 to 1 for each segment and records that segment in state. The
 * vector painter reads both values to set the rotation and the interpolated path. The path lists
 * and the segment list are built lazily once and shared by every instance.
 */
package com.norravia.chat.design.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions

/**
 * Default drawn size; the 150-unit viewport is scaled to fit it.
 */
val viewportWidth = 100.dp
val viewportHeight = 100.dp

private val pathNodes by lazy { buildPathNodes() }

private val segments by lazy { buildSegments() }

@Composable
fun RotatingXProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ChatColors.iconBrandPrimary
) {
    val animatedProgress = remember { Animatable(0f) }
    // Holds the segment being played, so the painter picks its path pair and rotation end.
    var currentTween by remember { mutableStateOf(segments.first()) }
    LaunchedEffect(Unit) {
        Extensions.withInfiniteAnimation {
            segments.forEach {
                currentTween = it
                // Duration is the segment's size in milliseconds; one full loop takes 500 + 752 +
                // 494 + 752 = 2498 ms.
                animatedProgress.animateTo(1f, animationSpec = tween(it.size))
                // Resetting to 0 also drops the rotation from its end angle back to 0; after a
                // 270-degree turn the X looks unchanged, since its outline repeats every 90
                // degrees about (75, 75).
                animatedProgress.snapTo(0f)
            }
        }
    }

    return Image(
        painter = rememberVectorPainter(
            defaultWidth = viewportWidth,
            defaultHeight = viewportHeight,
            viewportWidth = 150f,
            viewportHeight = 150f
        ) { _, _ ->
            Group(
                rotation = lerp(0f, currentTween.weight, animatedProgress.value),
                pivotX = 75f,
                pivotY = 75f
            ) {
                // Progress 0 draws paths.first and progress 1 draws paths.second.
                Path(
                    pathData = lerpPathNodes(
                        @Suppress("UNCHECKED_CAST") (currentTween.paths.first as List<PathNode>),
                        @Suppress("UNCHECKED_CAST") (currentTween.paths.second as List<PathNode>),
                        animatedProgress.value
                    ),
                    fill = SolidColor(color),
                    pathFillType = PathFillType.NonZero
                )
            }
        },
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Both strings use one M and sixteen L commands in the same order, so node i of one pairs with
 * node i of the other; corner offsets of 25 versus 12.5 make the first X bolder.
 */
private fun buildPathNodes(): List<List<PathNode>> = listOf(
    addPathNodes("M 25 25 L 25 50 L 50 75 L 25 100 L 25 125 L 50 125 L 75 100 L 100 125 L 125 125 L 125 100 L 100 75 L 125 50 L 125 25 L 100 25 L 75 50 L 50 25 L 25 25"),
    addPathNodes("M 25 25 L 25 37.5 L 62.5 75 L 25 112.5 L 25 125 L 37.5 125 L 75 87.5 L 112.5 125 L 125 125 L 125 112.5 L 87.5 75 L 125 37.5 L 125 25 L 112.5 25 L 75 62.5 L 37.5 25 L 25 25")
)

/**
 * The morph segments turn by 270 degrees, and the others use the same shape at both ends.
 */
private fun buildSegments() = listOf(
    PathStyle(pathNodes[0] to pathNodes[1], 500, 270f),
    PathStyle(pathNodes[1] to pathNodes[1], 752),
    PathStyle(pathNodes[1] to pathNodes[0], 494, 270f),
    PathStyle(pathNodes[0] to pathNodes[0], 752)
)
