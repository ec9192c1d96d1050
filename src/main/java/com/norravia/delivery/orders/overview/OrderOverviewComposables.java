/*
 * Holds three shared composable lambdas, one each for the filter, arrow-down and sort icons,
 * created once when the class loads. Each key matches the trace key inside the wrapped icon's
 * Content. The getters return the current static fields, which are not final, so reassigning one
 * changes what later callers receive.
 */
package com.norravia.delivery.orders.overview;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class OrderOverviewComposables {
    public static final OrderOverviewComposables INSTANCE = new OrderOverviewComposables();

    @NotNull
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(441569292, false, FilterIconComposable.INSTANCE);

    @NotNull
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-238518524, false, ArrowDownIconComposable.INSTANCE);

    @NotNull
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-159851900, false, SortIconComposable.INSTANCE);

    @NotNull
    public final Function2 getLambda1() {
        return lambda1;
    }

    @NotNull
    public final Function2 getLambda2() {
        return lambda2;
    }

    @NotNull
    public final Function2 getLambda3() {
        return lambda3;
    }
}
