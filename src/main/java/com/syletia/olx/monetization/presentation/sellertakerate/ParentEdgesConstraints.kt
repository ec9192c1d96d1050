/*
 * Pins a composable 16dp inside the parent's top, start and bottom edges, leaving its end free; a
 * stateless singleton for constrainAs.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object ParentEdgesConstraints : (ConstrainScope) -> Unit {

    private fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            this.top.linkTo(parent.top, 16.dp)
            this.start.linkTo(parent.start, 16.dp)
            this.bottom.linkTo(parent.bottom, 16.dp)
        }
    }

    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }
}
