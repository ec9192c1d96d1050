package visibility

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * The share of a composable's height that is on screen, 0 to 1: its bounds cut to the part of the
 * hosting view that is visible.
 */
fun visibleFraction(coordinates: LayoutCoordinates, view: View): Float {
    val height = coordinates.size.height
    val visible = Rect()
    if (height == 0 || !view.getGlobalVisibleRect(visible)) return 0f
    val bounds = coordinates.boundsInWindow()
    val shown = minOf(bounds.bottom, visible.bottom.toFloat()) - maxOf(bounds.top, visible.top.toFloat())
    return (shown / height).coerceIn(0f, 1f)
}
