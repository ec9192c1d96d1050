/*
 * Keeps a view's visibility in step with another view by copying it on each global layout pass of
 * the other view's tree.
 */
package app.view

import android.view.View

fun View.bindVisibility(target: View) {
    target.viewTreeObserver.addOnGlobalLayoutListener {
        copyVisibility(this, target)
    }
}

fun copyVisibility(view: View, overlay: View) {
    // Copies from the second argument onto the first, so the receiver of bindVisibility takes the
    // target's visibility.
    view.visibility = overlay.visibility
}
