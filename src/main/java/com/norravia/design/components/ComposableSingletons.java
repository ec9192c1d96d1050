/*
 * Holds one shared composable lambda built from StandaloneModalBottomSheetLambda, reachable
 * through the static field or the INSTANCE getter.
 */
package com.norravia.design.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * The key matches the one that lambda passes to its trace start.
     */
    public static Function2 composableLambda = ComposableLambdaKt.composableLambdaInstance(-1041135329, false, StandaloneModalBottomSheetLambda.INSTANCE);

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
