/*
 * Holds the three composable bodies of the data-collection screen as static fields, each the
 * matching INSTANCE wrapped by ComposableLambdaKt.composableLambdaInstance; the getters return
 * those static fields.
 */
package com.norravia.adreport.views.datacollection;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Each wrapper key equals the key its body passes to traceEventStart, so -923523384, 690187622
     * and -1053531177 must change in pairs.
     */
    public static Function2 titleComposable = ComposableLambdaKt.composableLambdaInstance(-923523384, false, DataCollectionTitleComposable.INSTANCE);

    public static Function2 backIconComposable = ComposableLambdaKt.composableLambdaInstance(690187622, false, BackIconComposable.INSTANCE);

    public static Function2 closeIconComposable = ComposableLambdaKt.composableLambdaInstance(-1053531177, false, CloseIconComposable.INSTANCE);

    public final Function2 getTitleComposable() {
        return titleComposable;
    }

    public final Function2 getBackIconComposable() {
        return backIconComposable;
    }

    public final Function2 getCloseIconComposable() {
        return closeIconComposable;
    }
}
