/*
 * Run a callback once the view becomes visible on screen, checking on each global layout or scroll
 * event.
 */
package view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * The listener removes itself before invoking callback, so callback runs at most once per
 * registration. If the view never becomes visible, the listener stays attached.
 */
fun View.whenLaidOut(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (this@whenLaidOut.isFullyVisible()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        }
    })
}

/**
 * Partial overlap also passes: a 100x100 view whose top is at 1900 on a 1080x1920 display
 * intersects the screen rect and returns true.
 */
fun View.isFullyVisible(): Boolean {
    if (!isShown) return false
    val actualPosition = Rect()
    val isGlobalVisible = getGlobalVisibleRect(actualPosition)
    val (width, height) = Resources.getSystem().displayMetrics.run {
        widthPixels to heightPixels
    }
    val screen = Rect(0, 0, width, height)
    return isGlobalVisible && Rect.intersects(actualPosition, screen)
}

fun View.whenScrollChanged(callback: () -> Unit) {
    this.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            if (this@whenScrollChanged.isFullyVisible()) {
                viewTreeObserver.removeOnScrollChangedListener(this)
                callback()
            }
        }
    })
}
