/*
 * Builds one composable lambda at class load from the empty-screen body singleton, untracked and
 * keyed -732635545, and hands that instance out through getViewTypeLambda.
 */
package com.norravia.listing.shops.ui.tabs.adlist;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ShopViewTypeAdListSingletons {
    public static final ShopViewTypeAdListSingletons INSTANCE = new ShopViewTypeAdListSingletons();
    public static Function2 viewTypeLambda = ComposableLambdaKt.composableLambdaInstance(-732635545, false, ComposableSingletons$ShopViewTypeAdListKt$lambda$1$1.INSTANCE);

    public final Function2 getViewTypeLambda() {
        return viewTypeLambda;
    }
}
