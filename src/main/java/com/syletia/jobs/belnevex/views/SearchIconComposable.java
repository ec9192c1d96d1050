/*
 * Draws the search drawable, tinted with the theme's search-icon color, as a singleton Function2
 * that SearchBarComposables wraps. invoke unboxes the composer and change flags and calls render.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.drawable.DrawableIds;

public final class SearchIconComposable implements Function2 {
    public static final SearchIconComposable INSTANCE = new SearchIconComposable();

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
            ComposerKt.Q(2009854654, changed, -1, "com.syletia.jobs.belnevex.views.ComposableSingletons$SearchBarKt.lambda-1.<anonymous> (SearchBar.kt:56)");
        }
        // Unlike the back icon, the tint here is read from the theme tokens through
        // getIconColors().getSearchIcon() on each pass that reaches this call.
        IconKt.a(t0.e_2.c(DrawableIds.olx_ic_search_thick, composer, 0), null, null,
                OlxThemeKt.getTokens(composer, 0).getIconColors().getSearchIcon(), composer, 48, 4);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
