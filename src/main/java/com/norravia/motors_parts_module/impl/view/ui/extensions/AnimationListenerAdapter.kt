/*
 * Gives empty bodies for all three Animation.AnimationListener callbacks, so subclasses such as
 * those in collapse and expand override only onAnimationEnd.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.view.animation.Animation

internal abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // noop
    }

    override fun onAnimationEnd(animation: Animation) {
    // noop
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Do nothing
    }
}
