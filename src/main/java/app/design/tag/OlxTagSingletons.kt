package app.design.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/*
 * The default icon slots of the tag wrappers (OlxTagDisabled, ...): empty composables that take
 * the tag's content colour. The Java files TagXxxSingletons/TagXxxLambda1/2 are the compiled form
 * of these and stay out of the build.
 */

internal object OlxTagDisabledSingletons {
    val lambda1: @Composable (Color) -> Unit = { _ -> }
    val lambda2: @Composable (Color) -> Unit = { _ -> }
}

internal object OlxTagDiscountSingletons {
    val lambda1: @Composable (Color) -> Unit = { _ -> }
    val lambda2: @Composable (Color) -> Unit = { _ -> }
}

internal object OlxTagHighlightSingletons {
    val lambda1: @Composable (Color) -> Unit = { _ -> }
    val lambda2: @Composable (Color) -> Unit = { _ -> }
}

internal object OlxTagTertiarySingletons {
    val lambda1: @Composable (Color) -> Unit = { _ -> }
    val lambda2: @Composable (Color) -> Unit = { _ -> }
}
