/*
 * Shows fixed text in column scope. placeholderLambda passes its receiver in as scope, and this
 * text becomes SectionContent's section body.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PlaceholderContent {
    @Composable
    fun render(scope: ColumnScope) {
        Text("your content here")
    }
}
