/*
 * Holds three composable lambdas that are built once when the class loads: CloseIconLambda,
 * BlockUserDialogLambda and BlockUserPreviewLambda. Each lambda's key equals the key that lambda
 * passes to traceEventStart. Only lambda1 has a getter; the other two are read through their
 * public static fields.
 */
package com.norravia.blockreport.impl.block;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BlockUserComposableSingletons {
    public static final BlockUserComposableSingletons INSTANCE = new BlockUserComposableSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1470537950, false, CloseIconLambda.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1910752121, false, BlockUserDialogLambda.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1357546908, false, BlockUserPreviewLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
