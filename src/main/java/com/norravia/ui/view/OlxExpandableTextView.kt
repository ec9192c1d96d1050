package com.norravia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that grows to its full text and back (the view itself, its state and height steps were not in the
 * file; written from the animation's calls below).
 */
class OlxExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun interface ToggleListener {
        fun onToggle(view: View, expanded: Boolean)
    }

    enum class AnimationType { EXPAND, COLLAPSE }

    private var expanded = false

    fun isExpanded(): Boolean = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /** The height at [progress] (0..1) of a change by [delta] from [start]. */
    fun updateHeight(start: Int, delta: Int, progress: Float) {
        layoutParams.height = start + (delta * progress).toInt()
        requestLayout()
    }

    fun applyProgress(progress: Float) = invalidate()

    /**
     * Lets a plain lambda stand in wherever a ToggleListener is expected.
     */
    private class ToggleListenerAdapter(private val function: (View, Boolean) -> Unit) :
        ToggleListener {
        override fun onToggle(view: View, expanded: Boolean) {
            function.invoke(view, expanded)
        }

    }

    // Grows the view by heightDelta from startHeight; collapsing applies the delta in reverse
    private class ExpandAnimation(
        private val type: AnimationType, private val view: OlxExpandableTextView,
        private val startHeight: Int, private val heightDelta: Int
    ) :
        Animation() {
        /**
         * True because each frame changes the view's height, not only its drawing.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            when (type) {
                AnimationType.EXPAND -> {
                    // The expanded flag is set on the first frame, before any height change, and
                    // not again after.
                    if (!view.isExpanded()) {
                        view.setExpanded(true)
                    }
                    view.updateHeight(startHeight, heightDelta, interpolatedTime)
                    view.applyProgress(interpolatedTime)

                }

                AnimationType.COLLAPSE -> {
                    if (view.isExpanded()) {
                        view.setExpanded(false)
                    }
                    // The negated delta runs the same height update in reverse.
                    view.updateHeight(startHeight, -heightDelta, interpolatedTime)
                    view.applyProgress(interpolatedTime)
                }
            }
        }
    }
}
