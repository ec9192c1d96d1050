/*
 * Stand-in for Maps Compose (com.google.maps.android:maps-compose, not to be had here: its POM
 * imports unserved BOMs). Only the members the app calls. No map tiles are drawn: the map is a
 * plain area over which its content is laid; dragging it, or scrolling it through accessibility,
 * pans the camera at the scale of its zoom (256 px for the world at zoom 0), as the real map does.
 * The map's own content (markers) is not composed: the real map composes it once the map has
 * loaded, which it never does here (its icons need the maps service's bitmap factory).
 */
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Where the map's camera looks, and whether it is being moved. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    var isMoving: Boolean by mutableStateOf(false)
        internal set

    /** Moves the camera by a drag of [dx], [dy] pixels: the map follows the finger. */
    internal fun panBy(dx: Float, dy: Float) {
        val degreesPerPixel = 360.0 / (256.0 * 2.0.pow(position.zoom.toDouble()))
        val target = position.target
        val latitude = (target.latitude + dy * degreesPerPixel).coerceIn(-85.0, 85.0)
        val longitude = ((target.longitude - dx * degreesPerPixel + 540.0) % 360.0) - 180.0
        position = CameraPosition(LatLng(latitude, longitude), position.zoom, position.tilt, position.bearing)
    }

    /** Moves the camera by [update]; with no map loaded there is nothing to move. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {}
}

@Composable
inline fun rememberCameraPositionState(crossinline init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentDescription: String? = null,
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    content: @Composable () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .background(Color(0xFFE8E4DA))
            .pointerInput(cameraPositionState) {
                detectDragGestures(
                    onDragStart = { cameraPositionState.isMoving = true },
                    onDragEnd = { cameraPositionState.isMoving = false },
                    onDragCancel = { cameraPositionState.isMoving = false },
                ) { change, amount ->
                    change.consume()
                    cameraPositionState.panBy(amount.x, amount.y)
                }
            }
            .semantics {
                contentDescription?.let { this.contentDescription = it }
                scrollBy { dx, dy ->
                    cameraPositionState.isMoving = true
                    cameraPositionState.panBy(-dx, -dy)
                    scope.launch {
                        delay(100)
                        cameraPositionState.isMoving = false
                    }
                    true
                }
            },
    )
}

/** The map's display properties; only the style is taken (no style is drawn). */
class MapProperties(val mapStyleOptions: MapStyleOptions? = null)

/** Where a marker stands. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

/** A marker on the map: drawn by the map, which draws nothing here. */
@Composable
fun Marker(state: MarkerState = remember { MarkerState() }, icon: BitmapDescriptor? = null) {
}

/** A marker drawn from composable content: drawn by the map, which draws nothing here. */
@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = remember { MarkerState() },
    anchor: Offset = Offset(0.5f, 1.0f),
    content: @Composable () -> Unit,
) {
}

/** Which of the map's gestures and controls are on (none has an effect here). */
class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)
