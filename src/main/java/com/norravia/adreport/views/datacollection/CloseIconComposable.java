/*
 * Supplies the body of a composable that builds a painter for IconResources.olx_ic_tooltip_close
 * and passes it, tinted from the theme tokens, to IconKt.a. INSTANCE is what ComposableSingletons
 * wraps as closeIconComposable under key -1053531177, matching the key traced in Content. invoke
 * adapts the generic two-argument call by casting the Composer and unboxing the flags, then
 * returns Unit.
 */
package com.norravia.adreport.views.datacollection;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.design.components.IconResources;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uiresources.PainterResources;

public final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer Composer, int changed) {
        // For example, changed = 6 gives 6 & 3 = 2, so a skipping composer leaves the icon
        // untouched; changed = 0 gives 0 and the icon is built again.
        if ((changed & 3) == 2 && Composer.getSkipping()) {
            Composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1053531177, changed, -1, "com.norravia.adreport.views.datacollection.ComposableSingletons$AdReportDataCollectionScreenKt.lambda-3.<anonymous> (AdReportDataCollectionScreen.kt:99)");
        }
        // The tint comes from the current theme tokens, not a hard-coded color.
        IconKt.a(PainterResources.painterResource(IconResources.olx_ic_tooltip_close, Composer, 0), null, null, OlxThemeKt.getTokens(Composer, 0).getIcon().getTint(), Composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
