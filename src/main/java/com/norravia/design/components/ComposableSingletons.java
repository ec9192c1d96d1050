package com.norravia.design.components;

import androidx.compose.runtime.internal.b_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Built once when the class loads and then shared. The key matches the one traced in
     * StandaloneModalBottomSheetLambda.
     */
    public static Function2 composableLambda = b_2.c(-1041135329, false, StandaloneModalBottomSheetLambda.INSTANCE);

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
