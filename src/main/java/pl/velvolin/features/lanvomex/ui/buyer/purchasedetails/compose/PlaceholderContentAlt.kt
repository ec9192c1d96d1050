/*
 * Shows the same fixed text as PlaceholderContent. placeholderAltLambda routes it into the body of
 * SectionTitleContent's section.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PlaceholderContentAlt {
    @Composable
    fun render(scope: ColumnScope) {
        Text("your content here")
    }
}
