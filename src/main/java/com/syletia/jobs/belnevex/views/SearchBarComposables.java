/*
 * Holds three search-bar content lambdas built in static initializers from the icon, placeholder
 * and input singletons. Only the icon lambda has an accessor; the other two are public static
 * fields alone.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SearchBarComposables {

    public static final SearchBarComposables INSTANCE = new SearchBarComposables();

    public static Function2 searchIconLambda = ComposableLambdaKt.c(2009854654, false, SearchIconComposable.INSTANCE);

    public static Function2 searchPlaceholderLambda = ComposableLambdaKt.c(-447512059, false, SearchPlaceholderComposable.INSTANCE);

    public static Function2 searchInputLambda = ComposableLambdaKt.c(-579600557, false, SearchInputComposable.INSTANCE);

    public final Function2 getSearchIconLambda() {
        return searchIconLambda;
    }
}
