/*
 * Compose content exposed as a two-argument function, so that OrderOverviewComposables can wrap
 * INSTANCE in a composable lambda under the key -159851900, the same key this class uses for
 * tracing. invoke casts its first argument to the Composer, unboxes the second as the changed
 * flags, runs Content and returns Unit.
 */
package com.norravia.delivery.orders.overview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import b1.h_2;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.drawable.DrawableIds;

public final class SortIconComposable implements Function2 {
    public static final SortIconComposable INSTANCE = new SortIconComposable();

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Draws the 16dp sort icon tinted with the theme color.
    public final void Content(Composer composer, int i) {
        // When the low two bits of the changed flags equal 2 and the composer allows skipping,
        // nothing needs recomposing, so the group is skipped with no painter or theme lookup.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing brackets the body only while a trace is running; the start and end calls must
        // stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-159851900, i, -1, "com.norravia.delivery.orders.overview.ComposableSingletons$FilterSortBarKt.lambda-3.<anonymous> (FilterSortBar.kt:64)");
        }
        Painter painter = PainterResources_androidKt.painterResource(DrawableIds.olx_ic_sort_thick, composer, 0);
        // The tint is read from the theme on every composition, so the icon follows theme changes.
        long tint = OlxThemeKt.tokens(composer, 0).getColors().getIconTint();
        IconKt.c(painter, null, SizeKt.t(Modifier.Companion, h_2.m(16)), tint, composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
