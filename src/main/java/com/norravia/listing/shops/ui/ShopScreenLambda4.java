/*
 * Singleton Function2 that passes the composer and the unboxed int to content.
 * ShopScreenComposables wraps it with key -1743059368.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenLambda4 implements Function2 {
    public static final ShopScreenLambda4 INSTANCE = new ShopScreenLambda4();

    public final void content(Composer composer, int i) {
        // For example, i = 6 gives 2, so l() may trigger the early return; i = 7 gives 3 and
        // always proceeds.
        if ((i & 3) == 2 && composer.l()) {
            composer.P();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1743059368, i, -1, "com.norravia.listing.shops.ui.ComposableSingletons$ShopScreenKt.lambda-4.<anonymous> (ShopScreen.kt:280)");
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
