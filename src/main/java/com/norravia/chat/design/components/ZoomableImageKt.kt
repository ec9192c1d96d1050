/*
 * Shows an asynchronously loaded image with pinch zoom and pan, keeping zoom and translation in
 * remembered state that graphicsLayer applies when drawing. A pointer loop handles one gesture at
 * a time from first touch until every pointer lifts. Zoom is clamped to 1..maxZoom and the offset
 * to the screen size times zoom. The offset resets to zero whenever zoom returns to 1. A
 * placeholder is shown until the painter reports success.
 */
package com.norravia.chat.design.components

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter
import kotlin.math.abs

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    painter: AsyncImagePainter,
    maxZoom: Float = 5f,
    content: @Composable BoxScope.() -> Unit = { CircularProgressIndicator() }
) {

    var zoom by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val configuration = LocalConfiguration.current
    // These sizes are in dp and are converted to pixels with dpToPx wherever they are used.
    val screenSize = IntSize(configuration.screenWidthDp, configuration.screenHeightDp)
    val screenCenter =
        Offset(dpToPx(screenSize.width) / 2, dpToPx(screenSize.height) / 2)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        // The placeholder is composed before the Image, so it sits beneath the image in the
        // centered Box while the image is loading or after it fails.
        if(painter.state !is AsyncImagePainter.State.Success) {
            content()
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .graphicsLayer(
                    scaleX = zoom,
                    scaleY = zoom,
                    translationX = offset.x,
                    translationY = offset.y
                )
                .pointerInput(painter) {
                    awaitEachGesture {
                        awaitFirstDown()
                        do {
                            val event = awaitPointerEvent()
                            var shouldConsume = true
                            // At zoom 1, a one-finger drag skips this block and is not consumed.
                            if (event.changes.size > 1 || zoom > 1f) {
                                val pan = event.calculatePan()
                                val centroid = event.calculateCentroid()
                                val gestureZoom = event.calculateZoom()
                                // For example, with zoom 4 and a gesture factor of 1.5, the result
                                // of 6 is clamped to 5 when maxZoom is 5.
                                val newZoom = (zoom * gestureZoom).coerceIn(1f..maxZoom)
                                val prevZoom = zoom
                                zoom = newZoom
                                val newOffset = if (zoom > 1f) {
                                    // The centroid is measured relative to the screen center; an
                                    // unspecified centroid adds no shift.
                                    val newCenter = centroid.takeIf { !it.isUnspecified }
                                        ?.let { screenCenter - it } ?: Offset.Zero
                                    // Limit the offset to the screen size scaled by the zoom
                                    val maxOffsetX = dpToPx(screenSize.width) * zoom
                                    val maxOffsetY = dpToPx(screenSize.height) * zoom
                                    // The pan is scaled by zoom, and the center shift grows with
                                    // the change in zoom. Going from zoom 1 to 2 with the centroid
                                    // 100px right of center adds -100px to x on top of pan times
                                    // 2.
                                    val newOffset =
                                        ((pan * zoom + newCenter * (zoom - prevZoom))).let {
                                            Offset(
                                                x = (offset.x + it.x).coerceIn(-maxOffsetX..maxOffsetX),
                                                y = (offset.y + it.y).coerceIn(-maxOffsetY..maxOffsetY)
                                            )
                                        }

                                    val lowerLimit = 1
                                    // Consumption stops once x sits within 1px of its clamp,
                                    // leaving the events for other handlers; y is not checked.
                                    shouldConsume =
                                        ((abs(abs(newOffset.x) - abs(maxOffsetX)) > lowerLimit))
                                    newOffset
                                } else {
                                    // Back at zoom 1, the image snaps to the center.
                                    Offset.Zero
                                }
                                offset = newOffset
                                event.changes.forEach { motionEvent ->
                                    if (shouldConsume) motionEvent.consume()
                                }
                            }
                            // When no pointer is pressed the gesture ends, and awaitEachGesture
                            // waits for the next first touch.
                            if (event.changes.none { it.pressed }) {
                                break
                            }
                        } while (true)
                    }
                }
                .fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}

// Converts a dp value to pixels using the system display metrics
fun dpToPx(value: Number): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        Resources.getSystem().displayMetrics
    )
