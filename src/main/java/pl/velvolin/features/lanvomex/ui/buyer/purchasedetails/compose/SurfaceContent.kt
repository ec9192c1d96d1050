/*
 * Wraps the subtitled section in a Material Surface, taking its content from sectionLambda.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object SurfaceContent {
    @Composable
    fun render() {
        Surface(content = SectionWithTitleLayoutLambdas.sectionLambda)
    }
}
