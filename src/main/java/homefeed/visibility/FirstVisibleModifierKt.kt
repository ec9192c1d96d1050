/*
 * Runs a callback once, the first time a composable shows more than a share of its height inside
 * the window. A saveable boolean, keyed by the caller's key, records that the callback has run.
 * Until then, an onGloballyPositioned listener measures each layout pass through
 * checkFirstVisible. After the flag flips, recomposition returns the modifier unchanged, so
 * measuring stops.
 */
package homefeed.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.boundsInWindow

private const val THRESHOLD = 0.3F

internal fun Modifier.onFirstVisibleVertically(
    threshold: Float = THRESHOLD,
    key: String,
    enabled: Boolean = true,
    callback: () -> Unit
): Modifier = if (enabled) composed {
    // rememberSaveable lets the flag survive recreation, so an item that was already reported is
    // not reported again.
    val visible = createVisibleState("onFirstVisibleVertically_$key")
    if (!visible.isVisible) {
        onGloballyPositioned { coordinates: LayoutCoordinates ->
            checkFirstVisible(threshold, callback, visible, coordinates)
        }
    } else {
        this
    }
} else {
    this
}

@Composable
private fun createVisibleState(key: String) = rememberSaveable(key = key) { mutableStateOf(false) }

private var MutableState<Boolean>.isVisible: Boolean
    get() = value
    set(value) {
        this.value = value
    }

private fun checkFirstVisible(
    threshold: Float,
    callback: () -> Unit,
    visible: MutableState<Boolean>,
    coordinates: LayoutCoordinates
) {
    val bounds = coordinates.boundsInWindow()
    // Share of the element's height that lies within its visible bounds
    val visibility = (bounds.bottom - bounds.top) / coordinates.size.height

    if (visibility > threshold) {
        // The callback runs before the flag is set. Setting the flag causes the recomposition that
        // drops the listener.
        callback()
        visible.isVisible = true
    }
}
