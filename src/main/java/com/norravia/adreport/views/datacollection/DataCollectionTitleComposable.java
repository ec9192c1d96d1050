/*
 * Supplies the title body for the data-collection screen: Content loads the
 * ad_report_data_collection_title string and hands it to TextKt.c together with a style built from
 * the theme. INSTANCE is wrapped by ComposableSingletons as titleComposable under key -923523384,
 * the same key traced here. invoke casts the Composer, unboxes the changed flags, calls Content
 * and returns Unit.
 */
package com.norravia.adreport.views.datacollection;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import com.norravia.design.core.compose.OlxThemeKt;
import com.norravia.design.core.compose.typography.HeadingStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.StringIds;

import uiresources.StringResources;

public final class DataCollectionTitleComposable implements Function2 {
    public static final DataCollectionTitleComposable INSTANCE = new DataCollectionTitleComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer Composer, int changed) {
        // A skipping composer keeps the old text only when the low two bits of changed are 2;
        // values such as 1 or 3 give 1 and 3 and always rebuild it.
        if ((changed & 3) == 2 && Composer.getSkipping()) {
            Composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-923523384, changed, -1, "com.norravia.adreport.views.datacollection.ComposableSingletons$AdReportDataCollectionScreenKt.lambda-1.<anonymous> (AdReportDataCollectionScreen.kt:78)");
        }
        // The style is made by passing HeadingStyles.getHeading4() and the theme tokens' title
        // color to TextStyle.e, so the text color follows the theme; every other argument of both
        // calls is a fixed null, zero or false value.
        TextKt.c(StringResources.stringResource(StringIds.ad_report_data_collection_title, Composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.e(HeadingStyles.getHeading4(), OlxThemeKt.getTokens(Composer, 0).getText().getTitleColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), Composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
