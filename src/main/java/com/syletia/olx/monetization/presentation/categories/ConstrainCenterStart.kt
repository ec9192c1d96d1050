package com.syletia.olx.monetization.presentation.categories

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element below the reference, aligned to it, down to the bottom of the parent
class ConstrainCenterStart(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * This matches ConstrainTopStartLabel but has no top margin, so the element sits directly
     * under the reference.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.bottom)
            start.linkTo(reference.start)
            end.linkTo(reference.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
