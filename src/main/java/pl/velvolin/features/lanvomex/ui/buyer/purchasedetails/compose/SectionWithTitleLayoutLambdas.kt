/*
 * Stores each content composable as a lambda field, so the surface, section and slot objects refer
 * to one another through these fields. A surface lambda renders a Surface holding a section
 * lambda. That section's layout then takes a placeholder lambda and, in the title variant,
 * actionLambda.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared @Composable lambdas that are passed as content parameters.
 */
object SectionWithTitleLayoutLambdas {
    val editIconLambda: @Composable () -> Unit = { EditIconContent.render() }

    /**
     * The receiver this is the ColumnScope, forwarded as the scope argument.
     */
    val placeholderLambda: @Composable ColumnScope.() -> Unit = { PlaceholderContent.render(this) }

    val sectionLambda: @Composable () -> Unit = { SectionContent.render() }

    val surfaceLambda: @Composable () -> Unit = { SurfaceContent.render() }

    /**
     * The RowScope receiver is forwarded the same way, for slots laid out in a row.
     */
    val actionLambda: @Composable RowScope.() -> Unit = { ActionContent.render(this) }

    val placeholderAltLambda: @Composable ColumnScope.() -> Unit = { PlaceholderContentAlt.render(this) }

    val sectionTitleLambda: @Composable () -> Unit = { SectionTitleContent.render() }

    val surfaceAltLambda: @Composable () -> Unit = { SurfaceContentAlt.render() }
}
