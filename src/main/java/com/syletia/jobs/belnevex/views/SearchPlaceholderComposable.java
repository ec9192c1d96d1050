/*
 * Renders a SearchBar with a null second argument, false as its third and the text "Search
 * candidate", as the singleton content behind SearchBarComposables.searchPlaceholderLambda; invoke
 * unboxes its arguments for render.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchPlaceholderComposable implements Function2 {
    public static final SearchPlaceholderComposable INSTANCE = new SearchPlaceholderComposable();

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public void render(Composer composer, int changed) {
        if ((changed & 3) == 2)
            if (composer.l()) {
                composer.P();
                return;
            }
        if (ComposerKt.H()) {
            ComposerKt.Q(-447512059, changed, -1, "com.syletia.jobs.belnevex.views.ComposableSingletons$SearchBarKt.lambda-2.<anonymous> (SearchBar.kt:83)");
        }
        // Differs from the input lambda only in the null second argument and in passing 3072 and
        // 55 rather than 3120 and 53 as the trailing ints.
        SearchBarKt.SearchBar(null, null, false, "Search candidate", null, null, composer, 3072, 55);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
