package com.syletia.olx.monetization.presentation.categories

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element at the bottom of the parent, after the end of the reference
class ConstrainIconTitle(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * This applies the same links as ConstrainTopEndIcon: it is pinned to the parent bottom and
     * starts 16dp after the reference end.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(reference.end, margin = 16.dp)
        }
    }
}
