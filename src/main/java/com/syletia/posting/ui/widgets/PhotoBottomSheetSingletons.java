/*
 * Holds the composable wrapper around PhotoBottomSheetLambda1. It is built once when the class
 * loads, under key 2111362233, the same key that lambda traces with. getEmptyContent returns it.
 */
package com.syletia.posting.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/* compiled from: PhotoBottomSheet.kt */
public final class PhotoBottomSheetSingletons {
    public static final PhotoBottomSheetSingletons INSTANCE = new PhotoBottomSheetSingletons();

    public static Function2 emptyContent = ComposableLambdaKt.composableLambdaInstance(2111362233, false, PhotoBottomSheetLambda1.INSTANCE);

    public final Function2 getEmptyContent() {
        return emptyContent;
    }
}
