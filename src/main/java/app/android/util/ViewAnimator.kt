/*
 * Fades a view from transparent to opaque over the given duration; fillAfter keeps it opaque after
 * the animation ends.
 */
package app.android.util

import android.view.View
import android.view.animation.AlphaAnimation

object ViewAnimator {

    @JvmStatic
    fun fadeIn(view: View, durationMillis: Long) {
        AlphaAnimation(0f, 1f).apply {
            duration = durationMillis
            fillAfter = true
        }.also(view::startAnimation)
    }

}
