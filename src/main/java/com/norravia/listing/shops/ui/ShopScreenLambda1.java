/*
 * Singleton Function2 that unboxes its second argument and calls content. ShopScreenComposables
 * wraps it with key 1540531770.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenLambda1 implements Function2 {
    public static final ShopScreenLambda1 INSTANCE = new ShopScreenLambda1();

    public final void content(Composer composer, int i) {
        // For example, i = 6 gives 6 & 3 = 2, so l() decides whether to return after P(); i = 3
        // gives 3, and the H() checks run.
        if ((i & 3) == 2 && composer.l()) {
            composer.P();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1540531770, i, -1, "com.norravia.listing.shops.ui.ComposableSingletons$ShopScreenKt.lambda-1.<anonymous> (ShopScreen.kt:209)");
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
