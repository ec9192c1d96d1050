/*
 * Constrains a composable directly under an anchor, 4dp below it, spanning the anchor's horizontal
 * edges and ending 16dp above the parent's bottom; passed to constrainAs.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class AnchorEndConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    private fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            this.start.linkTo(anchor.start)
            this.top.linkTo(anchor.bottom, 4.dp)
            this.bottom.linkTo(parent.bottom, 16.dp)
            this.end.linkTo(anchor.end)
            // fillToConstraints makes the width match the anchor's start-to-end span instead of
            // wrapping content.
            this.width = Dimension.fillToConstraints
        }
    }

    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }
}
