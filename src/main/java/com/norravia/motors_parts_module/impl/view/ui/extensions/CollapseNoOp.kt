/*
 * A (View) -> Unit function object that ignores its view, usable as a do-nothing callback.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.view.View

internal object CollapseNoOp : (View) -> Unit {
    override fun invoke(view: View) {
        // do nothing
    }
}
