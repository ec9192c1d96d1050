package com.norravia.design.components.tooltip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers the constrained element horizontally on [anchor] and places it below it.
 */
internal class TooltipAnchorConstraints(val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both horizontal edges to the anchor centers the element on it, even when
            // wider than the anchor.
            linkTo(start = anchor.start, end = anchor.end)
            top.linkTo(anchor.bottom)
        }
    }
}
