/*
 * Leaves onAnimationEnd abstract and gives start and cancel empty bodies, so the fade
 * configurators supply only an end handler.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

internal abstract class ViewPropertyAnimatorListenerAdapter : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
        // noop
    }

    override fun onAnimationCancel(view: View) {
        // noop
    }
}
