/*
 * Keeps one composable lambda built from RatingDetailsBottomSheetLambda1.INSTANCE with key
 * -2053281415, which matches its trace key; getLambda1 returns the static field.
 */
package com.norravia.velrafen.ui.detail.bottomsheet;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class RatingDetailsBottomSheetSingletons {

    public static final RatingDetailsBottomSheetSingletons INSTANCE = new RatingDetailsBottomSheetSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2053281415, false, RatingDetailsBottomSheetLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
