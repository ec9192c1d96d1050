/*
 * Draws the left-chevron drawable as a singleton Function2 content lambda, which
 * JobTopBarComposables wraps for the top bar's back button. invoke unboxes the composer and the
 * change flags and forwards them to render.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.drawable.DrawableIds;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public void render(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.l() returns true, P is called and
        // the method returns without drawing. Any other flag value draws the icon.
        if ((changed & 3) == 2)
            if (composer.l()) {
                composer.P();
                return;
            }

        if (ComposerKt.H()) {
            ComposerKt.Q(-1998795685, changed, -1, "com.syletia.jobs.belnevex.views.ComposableSingletons$JobTopBarKt.lambda-1.<anonymous> (JobTopBar.kt:32)");
        }

        IconKt.a(
                t0.e_2.c(DrawableIds.olx_ic_chevron_left_thick, composer, 0),
                null,
                null,
                0L,
                composer,
                48,
                12
        );

        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
