/*
 * Singleton Function2 that unboxes its second argument and calls content. ShopScreenComposables
 * wraps it with key 1666414439.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenLambda2 implements Function2 {
    public static final ShopScreenLambda2 INSTANCE = new ShopScreenLambda2();

    public final void content(Composer composer, int i) {
        // For example, i = 2 gives 2 & 3 = 2, so l() decides whether to return early; i = 1 gives
        // 1, and the H() checks run.
        if ((i & 3) == 2 && composer.l()) {
            composer.P();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1666414439, i, -1, "com.norravia.listing.shops.ui.ComposableSingletons$ShopScreenKt.lambda-2.<anonymous> (ShopScreen.kt:210)");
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
