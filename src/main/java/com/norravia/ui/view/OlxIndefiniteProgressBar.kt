/*
 * Shows a looping drawable animation picked by an integer style type, optionally tinted. The style
 * comes from XML attributes in init, and every assignment to style maps the type to a drawable and
 * passes it with the tint to the inherited loadAnimation. Type 3 picks at random between the two
 * big animations, and picks again each time the view becomes visible. Types outside 0 to 3 fall
 * back to the three dots.
 */
package com.norravia.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import resources.R

/**
 * Indefinite progress bar with animation styles:
 * - 0: three dots
 * - 1: big X
 * - 2: big O
 * - 3: random big animation (X or O)
 */
class OlxIndefiniteProgressBar constructor(
    context: Context,
    attrs: AttributeSet? = null
) : OlxAnimatedImageView(context, attrs) {

    /**
     * The setter also runs for the assignment in init, so the first animation is loaded while the
     * view is being constructed.
     */
    var style: ProgressStyle = ProgressStyle()
        set(value) {
            field = value
            loadAnimation(resolveAnimationRes(value.type), value.tint)
        }

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OlxIndefiniteProgressBar,
            0,
            0
        )
        val typeIdx = ta.getInt(R.styleable.OlxIndefiniteProgressBar_progressStyle, 0)
        // If reading the tint throws, the animation is shown untinted.
        val tint = try {
            ta.getColorStateList(R.styleable.OlxIndefiniteProgressBar_progressTint)
        } catch (_: Throwable) {
            null
        }
        style = ProgressStyle(type = typeIdx, tint = tint)
        ta.recycle()

        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun resolveAnimationRes(style: Int): Int {
        return when (style) {
            0 -> R.drawable.olx_anim_three_dots
            1 -> R.drawable.olx_anim_big_x
            2 -> R.drawable.olx_anim_big_o
            // The editor preview always takes the first big animation so the layout preview stays
            // stable.
            3 -> if (isInEditMode) BIG_ANIMATIONS.first() else BIG_ANIMATIONS.random()
            else -> R.drawable.olx_anim_three_dots
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Only the random type reloads here, so each reveal may switch between X and O. Fixed
        // types keep the animation loaded by the style setter.
        if (visibility == View.VISIBLE && style.type == 3) {
            loadAnimation(BIG_ANIMATIONS.random(), style.tint)
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    class ProgressStyle(
        val type: Int = 0,
        val tint: ColorStateList? = null
    )

    companion object {
        private val BIG_ANIMATIONS = listOf(
            R.drawable.olx_anim_big_x,
            R.drawable.olx_anim_big_o
        )
    }
}
