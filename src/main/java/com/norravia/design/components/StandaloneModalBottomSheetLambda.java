/*
 * A stateless singleton Function2 that ComposableSingletons wraps under key -1041135329.
 */
package com.norravia.design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StandaloneModalBottomSheetLambda implements Function2 {
    public static final StandaloneModalBottomSheetLambda INSTANCE = new StandaloneModalBottomSheetLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Generic entry point: changed may be any Number and is narrowed with intValue, and a null
        // or non-Number argument throws.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Empty content: only the trace markers run
    public final void invoke(Composer composer, int changed) {
        // Only (changed & 3) == 2 together with composer.getSkipping() goes to composer.skipToGroupEnd(). Every other
        // case runs the trace calls.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing is checked separately before the start call and before the end call, so each
            // depends on the state at that moment.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1041135329, changed, -1, "com.norravia.design.components.ComposableSingletons$StandaloneModalBottomSheetKt.lambda-1.<anonymous> (StandaloneModalBottomSheet.kt:46)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // A changed of 6 also reaches here, since 6 & 3 is 2.
        composer.skipToGroupEnd();
    }
}
