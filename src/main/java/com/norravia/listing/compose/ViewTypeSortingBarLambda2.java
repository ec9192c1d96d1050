/*
 * Composable body stored as lambda2 in ViewTypeSortingBarSingletons under key -534637637, which it
 * also passes to ComposerKt.Q. Its typed invoke makes only the guarded ComposerKt calls.
 */
package com.norravia.listing.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewTypeSortingBarLambda2 implements Function2 {
    public static final ViewTypeSortingBarLambda2 INSTANCE = new ViewTypeSortingBarLambda2();

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-534637637, i, -1, "com.norravia.listing.compose.ComposableSingletons$ViewTypeSortingBarKt.lambda-2.<anonymous> (ViewTypeSortingBar.kt:112)");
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
    public Object invoke(Object p1, Object p2) {
        // The boxed int is unboxed through Number, and Unit.a is returned because the typed invoke
        // is void.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
