/*
 * Holds one shared composable lambda: lambda1 wraps
 * DatesConflictBottomSheetContentLambda1.INSTANCE under key 1770819669, the same key its Content
 * traces, and getLambda1 returns that static field.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DatesConflictBottomSheetContentSingletons {

    public static final DatesConflictBottomSheetContentSingletons INSTANCE = new DatesConflictBottomSheetContentSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1770819669, false, DatesConflictBottomSheetContentLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
