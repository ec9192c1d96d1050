/*
 * Shows an animated vector drawable loaded from a raw resource and keeps it looping while the view
 * is attached and visible. The init block loads an animation named in XML attributes, if any.
 * Attaching or becoming VISIBLE starts it, while detaching or becoming INVISIBLE or GONE stops it.
 * Starting registers a callback whose end handler posts a restart, and stopping clears that
 * callback first so the loop ends. Nothing starts while the system transition animation scale is
 * zero.
 */
package com.norravia.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import resources.ManageEvent
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

open class OlxAnimatedImageView(
    context: Context,
    attrs: AttributeSet?
): AppCompatImageView(context, attrs) {

    private val animationCallback = AnimationCallback()

    /**
     * Null until loadAnimation runs, or when create returns null for the resource, in which case
     * start and stop do nothing.
     */
    var animated: AnimatedVectorDrawableCompat? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, ManageEvent.OlxAnimatedImageView, 0, 0)
        val animationRawRes = typedArray.getResourceId(ManageEvent.OlxAnimatedImageView_animatedSrc, 0)

        // A resource id of 0 means the attribute is absent, so no drawable is set here.
        if (animationRawRes != 0) {
            loadAnimation(animationRawRes, null)
        }
        typedArray.recycle()
    }

    /**
     * Only sets the drawable; playback begins through startAnimation, an attach or a visibility
     * change.
     */
    fun loadAnimation(@RawRes animationRawRes: Int, tint: ColorStateList?) {
        animated = AnimatedVectorDrawableCompat.create(context, animationRawRes)
        if (tint != null) {
            animated?.setTintList(tint)
        }

        setImageDrawable(animated)
    }

    fun startAnimation() {
        if (!isAnimationEnabled) return
        animated?.apply {
            registerAnimationCallback(animationCallback)
            start()
        }
    }

    // The callback goes before stop, whose end notification would post a restart; clearing drops
    // each registration that repeated starts left, not only one.
    fun stopAnimation() = runCatching {
        animated?.apply {
            clearAnimationCallbacks()
            stop()
        }
    }.throwIfFailed()

    // Failures are rethrown, except NullPointerException which is ignored.
    private fun Result<*>.throwIfFailed() {
        val error = exceptionOrNull()
        when {
            error is NullPointerException -> return
            error != null -> throw error
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Other visibility values are ignored; the value refers to changedView, which may be an
        // ancestor rather than this view.
        when (visibility) {
            VISIBLE -> startAnimation()
            INVISIBLE,
            GONE -> stopAnimation()
        }
    }

    // Restarts the animation whenever it ends, so it keeps looping.
    private inner class AnimationCallback : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            // Posting moves the restart out of the end notification onto the view's message queue.
            post {
                runCatching {
                    animated?.start()
                }.throwIfFailed()
            }
        }
    }

    private val isAnimationEnabled: Boolean
        get() {
            // A missing setting defaults to 1 and counts as enabled, while a scale of 0 blocks
            // every start.
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE,
                1f
            ) > 0f
        }

}
