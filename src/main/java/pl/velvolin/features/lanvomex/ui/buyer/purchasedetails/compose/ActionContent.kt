/*
 * Renders one EditButton in row scope; it reaches sections through actionLambda as a title suffix.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ActionContent {
    @Composable
    fun render(scope: RowScope) {
        EditButton(onEditClick = { })
    }
}
