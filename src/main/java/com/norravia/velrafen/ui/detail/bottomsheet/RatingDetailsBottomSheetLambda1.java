/*
 * Provides an empty composable body whose Content emits nothing beyond an optional trace start and
 * end, both gated by ComposerKt.H(). The early returns only end the method after tracing, and
 * composer.P() is reached only when bit 0 of changed is clear, bit 1 is set and composer.l() is
 * true. invoke unboxes changed and returns Unit.
 */
package com.norravia.velrafen.ui.detail.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingDetailsBottomSheetLambda1 implements Function2 {
    public static final RatingDetailsBottomSheetLambda1 INSTANCE = new RatingDetailsBottomSheetLambda1();

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-2053281415, changed, -1, "com.norravia.velrafen.ui.detail.bottomsheet.ComposableSingletons$RatingDetailsBottomSheetKt.lambda-1.<anonymous> (RatingDetailsBottomSheet.kt:123)");
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.P();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
