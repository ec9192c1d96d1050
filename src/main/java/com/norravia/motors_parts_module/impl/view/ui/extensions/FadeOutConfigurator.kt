/*
 * Applies a fade-to-transparent animation to a ViewPropertyAnimatorCompat when invoked, and starts
 * that animator itself. It uses the duration, start delay and end callback held in its mutable
 * fields, which callers set before invoking; both times default to 0.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat

internal class FadeOutConfigurator : (ViewPropertyAnimatorCompat) -> Unit {
    var duration = 0L
    var startDelay = 0L
    /**
     * Called with the animated view when the fade ends; the default does nothing.
     */
    var func: (View) -> Unit = {}

    override fun invoke(animator: ViewPropertyAnimatorCompat) {
        configureFadeOut(animator)
    }

    private fun configureFadeOut(it: ViewPropertyAnimatorCompat) {
        it.alpha(0.0f)
        it.setDuration(duration)
        it.setStartDelay(startDelay)
        it.setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                func(view)
            }
        })
        it.start()
    }
}
