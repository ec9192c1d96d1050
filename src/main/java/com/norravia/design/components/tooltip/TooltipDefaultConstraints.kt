/*
 * Pins the constrained element to the parent's start, top and end edges, so it spans the parent's
 * width at the top.
 */
package com.norravia.design.components.tooltip

import androidx.constraintlayout.compose.ConstrainScope

internal object TooltipDefaultConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }

}
