/*
 * Singleton Function2 that passes the composer and the unboxed int to content.
 * ShopScreenComposables wraps it with key -1090657086.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenLambda3 implements Function2 {
    public static final ShopScreenLambda3 INSTANCE = new ShopScreenLambda3();

    public final void content(Composer composer, int i) {
        // For example, i = 10 gives 10 & 3 = 2, so l() is consulted; i = 0 gives 0 and skips l()
        // entirely.
        if ((i & 3) == 2 && composer.l()) {
            composer.P();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1090657086, i, -1, "com.norravia.listing.shops.ui.ComposableSingletons$ShopScreenKt.lambda-3.<anonymous> (ShopScreen.kt:211)");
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
