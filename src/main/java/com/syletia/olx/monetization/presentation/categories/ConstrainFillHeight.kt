package com.syletia.olx.monetization.presentation.categories

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element after the end of the reference, from its top down to the bottom of the parent
class ConstrainFillHeight(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * The element starts 16dp after the reference and is stretched from the reference top down to
     * the parent bottom by fillToConstraints.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.top)
            start.linkTo(reference.end, margin = 16.dp)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
