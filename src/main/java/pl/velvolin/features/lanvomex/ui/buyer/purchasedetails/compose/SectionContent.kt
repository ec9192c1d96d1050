/*
 * Builds a titled section with a subtitle and a placeholder body. SurfaceContent wraps it through
 * sectionLambda.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.runtime.Composable

object SectionContent {
    @Composable
    fun render() {
        SectionWithTitleLayout(
            title = "Title",
            subtitle = "Description",
            content = SectionWithTitleLayoutLambdas.placeholderLambda
        )
    }
}
