/*
 * Holds six shared Function2 values, each built once during class initialization by
 * ComposableLambdaKt.c from a key, false and a ShopScreenLambda singleton. Each key equals the one
 * that the matching lambda passes to ComposerKt.Q. The getters on the single instance return
 * whatever the static fields currently hold.
 */
package com.norravia.listing.shops.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ShopScreenComposables {
    public static final ShopScreenComposables instance = new ShopScreenComposables();

    /**
     * These fields are public and not final, so reassigning one changes what the matching getter
     * returns.
     */
    public static Function2 lambda1 = ComposableLambdaKt.c(1540531770, false, ShopScreenLambda1.INSTANCE);

    public static Function2 lambda2 = ComposableLambdaKt.c(1666414439, false, ShopScreenLambda2.INSTANCE);

    public static Function2 lambda3 = ComposableLambdaKt.c(-1090657086, false, ShopScreenLambda3.INSTANCE);

    public static Function2 lambda4 = ComposableLambdaKt.c(-1743059368, false, ShopScreenLambda4.INSTANCE);

    public static Function2 lambda5 = ComposableLambdaKt.c(-1336386549, false, ShopScreenLambda5.INSTANCE);

    public static Function2 lambda6 = ComposableLambdaKt.c(-1001084208, false, ShopScreenLambda6.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }
}
