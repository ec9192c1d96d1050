/*
 * Singleton Function2 whose invoke unboxes any Number and calls content. ShopScreenComposables
 * wraps it with key -1336386549.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenLambda5 implements Function2 {
    public static final ShopScreenLambda5 INSTANCE = new ShopScreenLambda5();

    public final void content(Composer composer, int i) {
        // For example, i = 14 gives 14 & 3 = 2, so l() decides; i = 5 gives 1, and the guarded Q
        // and P calls follow.
        if ((i & 3) == 2 && composer.l()) {
            composer.P();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1336386549, i, -1, "com.norravia.listing.shops.ui.ComposableSingletons$ShopScreenKt.lambda-5.<anonymous> (ShopScreen.kt:281)");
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
