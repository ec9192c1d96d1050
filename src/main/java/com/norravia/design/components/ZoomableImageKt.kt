/*
 * Shows an image loaded by Coil's AsyncImage that, when zoomEnabled is true, can be zoomed and
 * panned by touch. Zoom and offset are remembered state read by graphicsLayer, so each change
 * redraws the image scaled and moved. A double-tap handler steps the zoom, and a separate gesture
 * loop handles pinch and pan, clamping the offset to the screen size in px times zoom. Changes are
 * consumed while handled, except near a horizontal edge.
 */
package com.norravia.design.components

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import kotlin.math.abs

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    model: Any?,
    maxZoom: Float = 5f,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter,
    fallback: Painter,
    zoomEnabled: Boolean = false,

    ) {
    // Shared by both gesture handlers. The value 1 means unscaled, and the pinch code keeps it
    // within 1..maxZoom.
    var zoom by remember { mutableFloatStateOf(1F) }
    // Translation in px. It is reset to zero whenever zoom returns to 1.
    var offset by remember { mutableStateOf(Offset.Zero) }

    val configuration = LocalConfiguration.current

    // Screen size in dp, screen center in px
    val screenSize = IntSize(configuration.screenWidthDp, configuration.screenHeightDp)
    // Reference point for the pinch centroid. The centroid's distance from this point shifts the
    // offset as zoom changes.
    val screenCenter = Offset(screenSize.width.dpToPx() / 2f, screenSize.height.dpToPx() / 2f)

    AsyncImage(
        model = model,
        placeholder = placeholder,
        error = fallback,
        contentDescription = null,
        fallback = fallback,
        contentScale = contentScale,
        modifier = modifier.graphicsLayer(
            scaleX = zoom,
            scaleY = zoom,
            translationX = offset.x,
            translationY = offset.y,
        ).then(
            if (zoomEnabled) {
                // The key is the constant 1, so the tap detector is not restarted when model
                // changes. With maxZoom 5, each double tap goes 1→2→4, then 8 exceeds 5, so zoom
                // resets to 1 and the offset to zero.
                Modifier.pointerInput(1) {
                    detectTapGestures(
                        onDoubleTap = {
                            zoom = if ((zoom * 2) > maxZoom) 1F else (zoom * 2)
                            if (zoom == 1F) offset = Offset.Zero
                        },
                    )
                }
            } else Modifier
        )
            .pointerInput(model, zoomEnabled) {
                // The key includes zoomEnabled, so toggling it restarts this block. When disabled,
                // no pointer input is handled here.
                if (!zoomEnabled) return@pointerInput
                awaitEachGesture {
                    awaitFirstDown()
                    do {
                        val currentEvent = awaitPointerEvent()
                        var consumeChange = true
                        val isScaling = currentEvent.changes.size > 1
                        // With one finger at zoom 1, events are neither handled nor consumed, so
                        // they stay available to other handlers.
                        if (isScaling || zoom > 1) {
                            val panChange = currentEvent.calculatePan()
                            val newCentroid = currentEvent.calculateCentroid()
                            val zoomChange = currentEvent.calculateZoom()

                            val newZoom =
                                (zoom * zoomChange).coerceIn(1f..maxZoom)
                            val zoomDelta = newZoom - zoom
                            zoom = newZoom

                            val newOffset = if (zoom > 1) {
                                val centroid: Offset? =
                                    if (newCentroid.isUnspecified) {
                                        null
                                    } else {
                                        newCentroid
                                    }
                                val drag = centroid?.minus(screenCenter)
                                    ?: Offset.Zero
                                // maxX and maxY are built from the screen size converted to px, so the
                                // clamp range is in px scaled by zoom, matching the offset.
                                val maxX = screenSize.width.dpToPx() * zoom
                                val maxY = screenSize.height.dpToPx() * zoom

                                // Apply existing scale to the pan
                                val newOffset =
                                    panChange * zoom - drag * zoomDelta

                                val x = (offset.x + newOffset.x).coerceIn(-maxX..maxX)
                                val y = (offset.y + newOffset.y).coerceIn(-maxY..maxY)

                                // Stop consuming once the image is panned to a horizontal edge
                                consumeChange = abs(abs(x) - abs(maxX)) > 1f

                                Offset(x, y)
                            } else Offset.Zero
                            offset = newOffset

                            currentEvent.changes.forEach {
                                if (consumeChange) {
                                    it.consume()
                                }
                            }
                        }
                    } while (
                        currentEvent.changes.any {
                            it.pressed
                        }
                    )
                }
            }
            .fillMaxSize(),
    )
}

/**
 * Converts using the system display metrics rather than the composition's density. At density
 * 2.75, 360 gives 990 px.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
