/*
 * View helpers for a delayed flash that fades a view in, later fades it out and hides it, and for
 * clearing focus when a touch lands outside a view. showWithDelay posts the fade-in. When the
 * fade-in ends, FadeInListener waits durationMillis and starts the fade-out, and
 * HideAfterFadeOutListener then sets the view GONE. So durationMillis is how long the view stays
 * fully shown, not the length of an animation.
 */
package app.android.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun View.showWithDelay(delayMillis: Long, durationMillis: Long) {
    postDelayed({ fadeInView(this, durationMillis) }, delayMillis)
}

private fun fadeInView(view: View, durationMillis: Long) {
    val fadeInAnimation = AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in)
    fadeInAnimation.setAnimationListener(FadeInListener(view, durationMillis))
    view.startAnimation(fadeInAnimation)
    // Visibility is set right after the animation starts, so a view that was hidden becomes
    // visible for the fade-in.
    view.visibility = View.VISIBLE
}

fun View.isTouchInside(event: MotionEvent): Boolean {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return rect.contains(event.x.toInt(), event.y.toInt())
}

fun View.clearFocusOnOutsideTouch(event: MotionEvent) {
    // Only ACTION_DOWN is checked, so each gesture hides the keyboard and clears focus at most
    // once.
    if (event.action == MotionEvent.ACTION_DOWN && !isTouchInside(event)) {
        KeyboardUtils.hideKeyboard(this)
        clearFocus()
    }
}

private class FadeInListener(
    private val view: View,
    private val delayMillis: Long,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.postDelayed({ fadeOutView(view) }, delayMillis)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    private fun fadeOutView(view: View) {
        val fadeOutAnimation = AnimationUtils.loadAnimation(view.context, android.R.anim.fade_out)
        view.startAnimation(fadeOutAnimation)
        fadeOutAnimation.setAnimationListener(HideAfterFadeOutListener(view))
    }

    class HideAfterFadeOutListener(
        private val view: View,
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
