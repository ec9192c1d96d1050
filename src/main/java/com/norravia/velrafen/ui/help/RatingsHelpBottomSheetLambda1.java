/*
 * Supplies an empty composable body that emits nothing except an optional trace start and end
 * gated by ComposerKt.H(). It calls composer.P() instead only when bit 0 of changed is clear, bit
 * 1 is set and composer.l() is true. invoke unboxes the changed number and returns Unit.
 */
package com.norravia.velrafen.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingsHelpBottomSheetLambda1 implements Function2 {
    public static final RatingsHelpBottomSheetLambda1 INSTANCE = new RatingsHelpBottomSheetLambda1();

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-1898872128, changed, -1, "com.norravia.velrafen.ui.help.ComposableSingletons$RatingsHelpBottomSheetKt.lambda-1.<anonymous> (RatingsHelpBottomSheet.kt:117)");
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
