/*
 * Holds one static Function2 per ViewTypeSortingBarLambda class. Each is the result of
 * ComposableLambdaKt.c applied to the same key that class passes to ComposerKt.Q, false, and that
 * class's INSTANCE. Only lambda1 and lambda2 have getters; lambda3 to lambda5 are reached through
 * their public static fields.
 */
package com.norravia.listing.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ViewTypeSortingBarSingletons {
    public static final ViewTypeSortingBarSingletons INSTANCE = new ViewTypeSortingBarSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.c(-943226022, false, ViewTypeSortingBarLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.c(-534637637, false, ViewTypeSortingBarLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.c(224267675, false, ViewTypeSortingBarLambda3.INSTANCE);
    public static Function2 lambda4 = ComposableLambdaKt.c(1877937260, false, ViewTypeSortingBarLambda4.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.c(-39081662, false, ViewTypeSortingBarLambda5.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
