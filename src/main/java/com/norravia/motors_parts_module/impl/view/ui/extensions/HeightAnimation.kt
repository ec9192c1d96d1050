/*
 * An Animation that moves a view's layout height linearly in interpolated time from a start height
 * to targetHeight, and requests a new layout on every frame.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class HeightAnimation(private val view: View, private val targetHeight: Int) :
    Animation() {
    /**
     * Taken from view.height at construction, which is 0 before the first layout, so callers set
     * it through setCurrentHeight.
     */
    private var currentHeight = view.height

    fun setCurrentHeight(currentHeight: Int) {
        this.currentHeight = currentHeight
    }

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // From 300 to 0 at interpolatedTime 0.25 this gives 300 + (0 - 300) * 0.25 = 225; toInt
        // truncates toward zero.
        view.layoutParams.height = (currentHeight + (targetHeight - currentHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
