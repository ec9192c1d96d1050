package com.syletia.olx.monetization.presentation.categories

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element right above the reference, aligned to its start and end
class ConstrainTopEndBottom(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * No top link, so the height comes from the element's own size and it rests on the reference's
     * top edge.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(reference.top)
            start.linkTo(reference.start)
            end.linkTo(reference.end)
        }
    }
}
