/*
 * Draws the edit icon from a drawable resource. editIconLambda in the shared lambda holder exposes
 * it as a content slot.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.drawable.DrawableIds

object EditIconContent {
    @Composable
    fun render() {
        // A null contentDescription gives the icon no spoken label for accessibility services.
        Icon(painter = painterResource(DrawableIds.olx_ic_square_edit_outline), contentDescription = null)
    }
}
