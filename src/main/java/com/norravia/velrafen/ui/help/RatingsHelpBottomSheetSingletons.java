/*
 * Holds one shared composable lambda that wraps RatingsHelpBottomSheetLambda1.INSTANCE under key
 * -1898872128, the key its body traces; getLambda1 returns it.
 */
package com.norravia.velrafen.ui.help;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class RatingsHelpBottomSheetSingletons {

    public static final RatingsHelpBottomSheetSingletons INSTANCE = new RatingsHelpBottomSheetSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1898872128, false, RatingsHelpBottomSheetLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
