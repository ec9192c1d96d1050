/*
 * Builds a titled section with no subtitle and an edit action as the title suffix.
 * SurfaceContentAlt wraps it through sectionTitleLambda.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.runtime.Composable

object SectionTitleContent {
    @Composable
    fun render() {
        SectionWithTitleLayout(
            title = "Title",
            subtitle = null,
            titleSuffix = SectionWithTitleLayoutLambdas.actionLambda,
            content = SectionWithTitleLayoutLambdas.placeholderAltLambda
        )
    }
}
