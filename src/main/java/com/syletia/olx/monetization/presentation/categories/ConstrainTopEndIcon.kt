package com.syletia.olx.monetization.presentation.categories

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element at the bottom of the parent, after the end of the reference
class ConstrainTopEndIcon(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * Only the bottom and start edges are linked, so the element keeps its own size and has no end
     * constraint.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(reference.end, margin = 16.dp)
        }
    }
}
