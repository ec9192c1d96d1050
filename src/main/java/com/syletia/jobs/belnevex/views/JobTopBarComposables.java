/*
 * Holds two shared content lambdas that are built once in static initializers. The back-icon
 * lambda has an accessor that JobTopBar's icon button uses, and previewLambda renders JobTopBar
 * with a sample title.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class JobTopBarComposables {

    public static final JobTopBarComposables INSTANCE = new JobTopBarComposables();

    public static Function2 backIconLambda = ComposableLambdaKt.c(-1998795685, false, BackIconComposable.INSTANCE);

    public static Function2 previewLambda = ComposableLambdaKt.c(-437834016, false, JobTopBarPreviewComposable.INSTANCE);

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
