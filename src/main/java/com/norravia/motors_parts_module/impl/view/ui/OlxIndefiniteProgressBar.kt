/*
 * Shows an indeterminate-progress animation chosen by the progressStyle attribute, optionally
 * tinted by progressTint. The constructor reads both attributes, maps the style to a drawable
 * through getAnimationForStyle and hands it to setAnimatedSrc. For style 3, a fresh random pick
 * between the two big animations is applied each time the view becomes visible.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StyleableIds

class OlxIndefiniteProgressBar(context: Context, attrs: AttributeSet?) :
    AnimatedImageView(context, attrs) {

    companion object {
        /**
         * Candidates for style 3; random() picks either one with equal chance.
         */
        private val animations: List<Int> = listOf(
            DrawableResources.olx_anim_big_x,
            DrawableResources.olx_anim_big_o
        )
    }

    private var progressStyle: Int = 0
    private var progressTint: ColorStateList? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.OlxIndefiniteProgressBar,
            0,
            0,
        ).apply {

            progressStyle = getInt(
                StyleableIds.OlxIndefiniteProgressBar_progressStyle,
                0,
            )

            // A tint that cannot be read as a color state list throws
            // UnsupportedOperationException and is treated as no tint.
            progressTint = try {
                getColorStateList(StyleableIds.OlxIndefiniteProgressBar_progressTint)
            } catch (e: UnsupportedOperationException) {
                null
            }

            val animationRes = getAnimationForStyle(progressStyle)

            setAnimatedSrc(
                resId = animationRes,
                tint = progressTint,
            )

            // Called only after every read, since a recycled TypedArray must not be used again.
            recycle()
        }

        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Styles 0, 1 and 2 map to fixed drawables, and any value other than these and 3 falls back to
     * the three-dot animation, the same as 0.
     */
    private fun getAnimationForStyle(progressStyle: Int) =
        when (progressStyle) {
            0 -> DrawableResources.olx_anim_three_dots
            1 -> DrawableResources.olx_anim_big_x
            2 -> DrawableResources.olx_anim_big_o
            // In edit mode a fixed value is used instead of a random animation
            3 -> if (isInEditMode) {
                DrawableResources.olx_anim_big_x
            } else {
                animations.random()
            }
            else -> DrawableResources.olx_anim_three_dots
        }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {

        // Each change to VISIBLE swaps in a new random animation, so a view shown three times may
        // run big_x, big_o, big_x. Other styles keep their constructor choice.
        if (visibility == VISIBLE && progressStyle == 3) {
            setAnimatedSrc(
                animations.random(),
                progressTint
            )
        }

        super.onVisibilityChanged(changedView, visibility)
    }
}
