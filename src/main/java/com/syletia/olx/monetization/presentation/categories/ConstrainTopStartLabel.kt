package com.syletia.olx.monetization.presentation.categories

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element just below the reference, aligned to it, down to the bottom of the parent
class ConstrainTopStartLabel(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * With both vertical links set and a wrapped height, the element is centered between the
     * reference and the parent bottom.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.bottom, margin = 4.dp)
            start.linkTo(reference.start)
            end.linkTo(reference.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
