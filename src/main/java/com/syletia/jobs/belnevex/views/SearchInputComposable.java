/*
 * Renders a SearchBar with "input" as its second argument, false as its third and the text "Search
 * candidate", as the singleton content behind SearchBarComposables.searchInputLambda.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchInputComposable implements Function2 {
    public static final SearchInputComposable INSTANCE = new SearchInputComposable();

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public void render(Composer composer, int changed) {
        // Nothing is drawn when the low two bits of changed equal 2 and composer.l() is true; P is
        // called instead and the method returns.
        if ((changed & 3) == 2)
            if (composer.l()) {
                composer.P();
                return;
            }
        if (ComposerKt.H()) {
            ComposerKt.Q(-579600557, changed, -1, "com.syletia.jobs.belnevex.views.ComposableSingletons$SearchBarKt.lambda-3.<anonymous> (SearchBar.kt:91)");
        }
        SearchBarKt.SearchBar(null, "input", false, "Search candidate", null, null, composer, 3120, 53);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
