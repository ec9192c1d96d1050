/*
 * Wraps the section that has the title action in a Material Surface, taking its content from
 * sectionTitleLambda.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object SurfaceContentAlt {
    @Composable
    fun render() {
        Surface(content = SectionWithTitleLayoutLambdas.sectionTitleLambda)
    }
}
