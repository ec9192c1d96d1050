/*
 * Composable body that renders the post-office picker empty-state widget, with the Compose skip
 * check and optional tracing around it. The boxed invoke unwraps the Integer and delegates to the
 * int overload.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostOfficePickerComposableLambda implements Function2<Composer, Integer, Unit> {
    public static final PostOfficePickerComposableLambda INSTANCE = new PostOfficePickerComposableLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // num must be non-null, since intValue() on null throws NullPointerException.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    // Skips when nothing changed; otherwise shows the empty-state widget.
    public final void invoke(Composer composer, int flags) {
        // Skips only when (flags & 3) == 2 and the composer is skipping. For example, flags 2
        // gives 2 and may skip, while flags 3 gives 3 and always renders.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Uses the same key that the singletons holder passes to composableLambdaInstance.
            ComposerKt.traceEventStart(332400164, flags, -1, "pl.velvolin.features.lanvomex.ui.buyer.contactdetails.ComposableSingletons$PostOfficePickerFragmentKt.lambda-1.<anonymous> (PostOfficePickerFragment.kt:50)");
        }
        EmptyStateWidgetsKt.PostOfficePickerEmptyStateExperimentWidget(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
