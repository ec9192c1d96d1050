/*
 * Supplies the body of a composable that builds a painter for the olx_ic_chevron_left_thick
 * drawable and hands it, with the theme's icon tint, to IconKt.a. ComposableSingletons wraps
 * INSTANCE under key 690187622, the same key Content passes to traceEventStart. invoke casts the
 * first argument to a Composer, unboxes the second as the changed flags, calls Content and returns
 * Unit.
 */
package com.norravia.adreport.views.datacollection;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.drawable.DrawableIds;

import uiresources.PainterResources;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer Composer, int changed) {
        // Only a changed value whose low two bits are 2 can skip: with changed = 2, 2 & 3 is 2, so
        // a skipping composer keeps the previous group, while 0, 1 or 3 always run the body.
        if ((changed & 3) == 2 && Composer.getSkipping()) {
            Composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(690187622, changed, -1, "com.norravia.adreport.views.datacollection.ComposableSingletons$AdReportDataCollectionScreenKt.lambda-2.<anonymous> (AdReportDataCollectionScreen.kt:87)");
        }
        // The tint is read from the OlxTheme tokens through this Composer rather than from a fixed
        // color.
        IconKt.a(PainterResources.painterResource(DrawableIds.olx_ic_chevron_left_thick, Composer, 0), null, null, OlxThemeKt.getTokens(Composer, 0).getIcon().getTint(), Composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
