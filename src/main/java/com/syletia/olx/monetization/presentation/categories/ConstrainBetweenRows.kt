package com.syletia.olx.monetization.presentation.categories

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element below the first reference and above the second one, filling the height between them
class ConstrainBetweenRows(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Lets an instance be passed directly to constrainAs as a constraint lambda.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * The element starts 16dp under the upper reference, and fillToConstraints stretches its
     * height to the top of the lower reference.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(above.bottom, margin = 16.dp)
            start.linkTo(above.start)
            bottom.linkTo(below.top)
            // Without this, the element would keep its own height and be centered between the two
            // links.
            height = Dimension.fillToConstraints
        }
    }
}
