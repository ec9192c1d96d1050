/*
 * Supplies a composable body that draws nothing. content either skips, when the flags' low two
 * bits equal 2 and the composer is skipping, or only opens and closes a trace event. invoke adapts
 * Function2's Object arguments to content. PhotoBottomSheetSingletons wraps INSTANCE as
 * emptyContent.
 */
package com.syletia.posting.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: PhotoBottomSheet.kt */
public final class PhotoBottomSheetLambda1 implements Function2 {
    /**
     * This is the single shared instance, and it is stateless.
     */
    public static final PhotoBottomSheetLambda1 INSTANCE = new PhotoBottomSheetLambda1();

    public final void content(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2111362233, i, -1, "com.syletia.posting.ui.widgets.ComposableSingletons$PhotoBottomSheetKt.lambda-1.<anonymous> (PhotoBottomSheet.kt:113)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        content((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
