/*
 * Places a composable 16dp after an anchor's end and 16dp below the parent's top, stretching to
 * 16dp short of the parent's end; used as a constrainAs block.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class AnchorFillConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    private fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            this.start.linkTo(anchor.end, 16.dp)
            this.top.linkTo(parent.top, 16.dp)
            this.end.linkTo(parent.end, 16.dp)
            // The width fills the space between the start and end links rather than wrapping
            // content.
            this.width = Dimension.fillToConstraints
        }
    }

    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }
}
