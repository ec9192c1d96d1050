/*
 * View helpers for reading a drawable from a theme attribute, switching visibility and animating
 * height. collapse and expand each drive a HeightAnimation with an accelerate-decelerate
 * interpolator and report the end through an AnimationListenerAdapter subclass. collapse shrinks
 * the view from its current height to 0; expand first measures the content's height at the
 * parent's width, then grows the view to it.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import androidx.annotation.AttrRes

internal fun View.getThemedDrawable(@AttrRes attr: Int): Drawable? {
    // Index 0 is the single requested attribute; recycle runs in finally, so the TypedArray is
    // released even if getDrawable throws.
    val ta = context.obtainStyledAttributes(intArrayOf(attr))
    try {
        return ta.getDrawable(0)
    } finally {
        ta.recycle()
    }
}

internal fun View.setVisible(visible: Boolean) {
    // False uses GONE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

internal fun View.collapse(
    duration: Long,
    block: (View) -> Unit
) {
    val heightAnimation = HeightAnimation(this, 0)
    heightAnimation.duration = duration
    heightAnimation.interpolator = AccelerateDecelerateInterpolator()
    // Starts from the laid-out height; a view not yet laid out has height 0, so it goes from 0 to
    // 0.
    heightAnimation.setCurrentHeight(height)
    heightAnimation.setAnimationListener(object : AnimationListenerAdapter() {
        override fun onAnimationEnd(animation: Animation) {
            // Only the height reaches 0; visibility is left to block.
            block(this@collapse)
        }
    })
    startAnimation(heightAnimation)
}

internal fun View.expand(
    duration: Long = 200,
    expanded: Boolean = false,
    onEnd: () -> Unit = {}
) {
    // When not already expanded, the height is set to 1 before the view is shown, and the
    // animation then starts from 0.
    layoutParams.height = if (expanded) height else 1
    visibility = View.VISIBLE
    // An exact parent width and an unbounded height make measuredHeight the full content height;
    // the parent must be a View or the cast throws.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val heightAnimation = HeightAnimation(this, measuredHeight)
    heightAnimation.duration = duration
    heightAnimation.interpolator = AccelerateDecelerateInterpolator()
    // With expanded true the animation starts from the current height, for example 120 up to a
    // measured 300.
    heightAnimation.setCurrentHeight(if (expanded) height else 0)
    heightAnimation.setAnimationListener(object : AnimationListenerAdapter() {
        override fun onAnimationEnd(animation: Animation) {
            super.onAnimationEnd(animation)
            onEnd()
        }
    })
    startAnimation(heightAnimation)
}
