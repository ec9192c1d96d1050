package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.norravia.design.core.compose.drawableId

/**
 * A rating bar with stars that can be clicked to set the rating. When enabled, the rating
 * can also be changed by dragging across the bar.
 *
 * @param rating The current rating.
 * @param numOfStars The total number of stars.
 * @param spaceBetween The space between the stars.
 * @param padding The horizontal padding around the stars.
 * @param starSize The size of the stars.
 * @param enabled Whether the rating can be changed by dragging.
 * @param onRatingChanged The callback function that is called when the rating changes.
 * @param onGestureEnd The callback function that is called when a drag gesture ends.
 */
@Composable
fun OlxRatingBar(
    rating: Int,
    numOfStars: Int = 5,
    spaceBetween: Dp = 8.dp,
    padding: Dp = spaceBetween,
    starSize: Dp = 24.dp,
    enabled: Boolean = true,
    onRatingChanged: (Int, Boolean) -> Unit = { _, _ -> },
    onGestureEnd: () -> Unit = {},
) {
    val density = LocalDensity.current
    // Converted once on first composition; a later change to spaceBetween, starSize or the density
    // keeps the old pixel value.
    val spaceBetweenPx = remember { with(density) { spaceBetween.toPx() } }
    val starSizePx = remember { with(density) { starSize.toPx() } }
    // Holds the measured width used to clamp drag positions; stays zero until the first layout
    // pass.
    var rowSize by remember { mutableStateOf(Size.Zero) }
    // The drag handler outlives recompositions, so it reads the latest star count and callbacks.
    val currentNumOfStars by rememberUpdatedState(numOfStars)
    val currentOnRatingChanged by rememberUpdatedState(onRatingChanged)
    val currentOnGestureEnd by rememberUpdatedState(onGestureEnd)

    val ratingBarModifier = Modifier
        .testTag("OlxRatingBar")
        .padding(horizontal = padding)
        .onSizeChanged { rowSize = it.toSize() }
        .then(if (!enabled) Modifier
        else Modifier.pointerInput(Unit) {
            // Drag callbacks report true as the second argument, taps report false, so the caller
            // can tell a continuous drag from a single tap.
            detectDragGestures(
                onDragStart = {},
                onDragEnd = { currentOnGestureEnd() },
                onDragCancel = {},
                onDrag = { change, _ ->
                    change.consume()
                    val x = change.position.x.coerceIn(0f, rowSize.width)
                    val starIndex =
                        computeStarIndex(x, spaceBetweenPx, currentNumOfStars, starSizePx)
                    currentOnRatingChanged(starIndex, true)
                },
            )
        })

    Row(
        modifier = ratingBarModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        (1..numOfStars).forEach { value ->
            Star(
                modifier = Modifier
                    .size(starSize)
                    .clickable { onRatingChanged(value, false) },
                filled = value <= rating
            )
            // The spacer goes only between stars, so the row is numOfStars stars plus (numOfStars
            // - 1) gaps wide.
            if (value < numOfStars) {
                Spacer(modifier = Modifier.width(spaceBetween))
            }
        }
    }
}

/**
 * Maps an x offset to a 1-based star number, where each star owns its width plus the gap after it.
 * With starSize 24 and spaceBetween 8 the step is 32, so x = 40 gives star 2.
 */
private fun computeStarIndex(
    x: Float,
    spaceBetweenPx: Float,
    starsSize: Int,
    starSize: Float,
): Int {
    val step = starSize + spaceBetweenPx
    for (i in 1..starsSize) {
        if (x < i * step) return i
    }
    // Reached only when x is at or past numOfStars * step, which is wider than the row because the
    // last star has no trailing gap.
    return 0
}

@Composable
fun Star(modifier: Modifier, filled: Boolean) {
    // The chosen drawable is also exposed through semantics so tests can check whether a star is
    // filled.
    val drawable = if (filled) IconResources.olx_ic_star_filled else IconResources.olx_ic_star
    Image(
        painter = painterResource(id = drawable),
        contentDescription = null,
        modifier = modifier.semantics(mergeDescendants = false) {
            drawableId = drawable
        }
    )
}
