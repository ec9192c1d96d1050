/*
 * Singleton Function2 whose invoke unboxes any Number and calls content. ShopScreenComposables
 * wraps it with key -1001084208.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenLambda6 implements Function2 {
    public static final ShopScreenLambda6 INSTANCE = new ShopScreenLambda6();

    public final void content(Composer composer, int i) {
        // For example, i = 2 gives 2, so l() decides; i = 4 gives 0, so the code goes straight to
        // the H() checks.
        if ((i & 3) == 2 && composer.l()) {
            composer.P();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1001084208, i, -1, "com.norravia.listing.shops.ui.ComposableSingletons$ShopScreenKt.lambda-6.<anonymous> (ShopScreen.kt:282)");
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
