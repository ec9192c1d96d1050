package com.norravia.ui.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class OlxExpandableTextView {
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
                    // The negated delta runs the same height update in reverse.
                    view.updateHeight(startHeight, -heightDelta, interpolatedTime)
                    view.applyProgress(interpolatedTime)
                }
            }
        }
    }
}
