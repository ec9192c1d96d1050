/*
 * Stateless singleton composable body that draws the shop ad list empty screen. The content method
 * either takes the skip branch or calls ShopAdListEmptyScreen, wrapped in a trace event when
 * ComposerKt.H() is true. invoke adapts the generic Function2 call to content and returns
 * Unit.INSTANCE.
 */
package com.norravia.listing.shops.ui.tabs.adlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import shop.adlist.ui.ShopAdListEmptyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ShopViewTypeAdListKt$lambda$1$1 implements Function2 {
    /**
     * Single shared instance; ShopViewTypeAdListSingletons wraps this object rather than a new
     * one.
     */
    public static final ComposableSingletons$ShopViewTypeAdListKt$lambda$1$1 INSTANCE = new ComposableSingletons$ShopViewTypeAdListKt$lambda$1$1();

    public final void content(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.l()) {
            composer.P();
        } else {
            if (ComposerKt.H()) {
                // The trace key -732635545 is the same key ShopViewTypeAdListSingletons passes to
                // composableLambdaInstance.
                ComposerKt.traceEventStart(-732635545, changed, -1,
                        "com.norravia.listing.shops.ui.tabs.adlist.ComposableSingletons$ShopViewTypeAdListKt.lambda-1.<anonymous> (ShopViewTypeAdList.kt:70)");
            }
            ShopAdListEmptyScreenKt.ShopAdListEmptyScreen(composer, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
