/*
 * Plays an animated vector drawable in a loop on an image view while the view is attached and
 * visible. The drawable comes from the animatedSrc styled attribute at construction or from a
 * later setAnimatedSrc call, and either way it becomes the shown image. startAnimation and
 * stopAnimation share the animated field and one callback object. Attach, detach and visibility
 * changes call them, and nothing starts when the system transition animation scale is zero or
 * less.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.norravia.motors_parts_module.impl.StyleableIds
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

abstract class AnimatedImageView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    /**
     * Holds the drawable from the last setAnimatedSrc call; while it is null, the safe calls make
     * start and stop do nothing.
     */
    var animated: AnimatedVectorDrawableCompat? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.OlxAnimatedImageView,
            0,
            0
        ).apply {
            // A resource id of 0 is never valid, so the default 0 here means the attribute was
            // absent and no drawable is set.
            val animatedResource = getResourceId(StyleableIds.OlxAnimatedImageView_animatedSrc, 0)
            if (animatedResource != 0) {
                setAnimatedSrc(animatedResource, null)
            }
            // The TypedArray is recycled only after the id is read, because it must not be used
            // after recycle.
            recycle()
        }
    }

    @JvmOverloads
    fun setAnimatedSrc(@DrawableRes resId: Int, tint: ColorStateList?) {
        // Each call creates a new drawable, and the tint is applied only when it is non-null, so
        // passing null keeps the drawable's own colors.
        animated = AnimatedVectorDrawableCompat.create(context, resId)
        if (tint != null) {
            animated?.setTintList(tint)
        }
        setImageDrawable(animated)
    }

    fun startAnimation() {
        // If the setting is unset the default 1f lets the animation run; a scale of 0 returns
        // before any callback is registered.
        val animationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            1f
        )
        if (animationScale <= 0) return
        // The callback restarts the drawable when it ends, so the animation loops until
        // stopAnimation clears it.
        animated?.registerAnimationCallback(animationCallback)
        animated?.start()
    }

    fun stopAnimation() {
        try {
            // Cleared before stop, whose end notification would post a restart; clearing drops
            // each registration that repeated starts left, not only one.
            animated?.clearAnimationCallbacks()
            animated?.stop()
        } catch (e: NullPointerException) {
            // a NullPointerException from the drawable is ignored
        }
    }

    /**
     * The restart is posted rather than run inside onAnimationEnd, so start happens on a later
     * pass of the message loop, after the drawable has finished dispatching its end.
     */
    private val animationCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            post {
                try {
                    animated?.start()
                } catch (e: NullPointerException) {
                    // a NullPointerException from the drawable is ignored
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        // Stopped before super so the callbacks are cleared while the view is still attached.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // visibility is the effective value, so hiding an ancestor also stops the loop, and
        // showing it again restarts it.
        when (visibility) {
            INVISIBLE, GONE -> stopAnimation()
            VISIBLE -> startAnimation()
        }
    }
}
