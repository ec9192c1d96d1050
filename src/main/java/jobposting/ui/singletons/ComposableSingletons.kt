/*
 * Holds composable lambdas as properties of one object, so every read returns the same lambda
 * instance instead of a new one on each recomposition.
 */
package jobposting.ui.singletons

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravia.design.components.IconResources
import spans.SpansList

object ComposableSingletons {
    /**
     * Passing a null contentDescription marks the icon as decorative, so screen readers skip it.
     */
    val warningIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.olx_ic_warning_thick_red),
            contentDescription = null
        )
    }

    /**
     * This tick icon is also decorative for accessibility, like the warning icon.
     */
    val tickIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.olx_ic_tick_activated),
            contentDescription = null
        )
    }

    // Sample text field without spans; click and style callbacks do nothing
    val sampleTextLambda: @Composable () -> Unit = {
        JobsRichTextField(
            "Sample text",
            {},
            textSpans = SpansList(emptyList()),
            onStyleChipClick = { _, _ -> }
        )
    }
}
