/*
 * Composable body that draws the thick close drawable as a 20-unit image (sized through Dp.m and
 * SizeKt.t) with a null content description. It skips itself when the composer permits.
 */
package com.norravia.blockreport.impl.block;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import resources.PainterResources;
import units.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.drawable.DrawableIds;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer reports
        // skipping. For example, $changed 2 while skipping goes to skipToGroupEnd.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1470537950, $changed, -1, "com.norravia.blockreport.impl.block.ComposableSingletons$BlockUserActivityKt.lambda-1.<anonymous> (BlockUserActivity.kt:191)");
            }
            // A null content description means accessibility services get no label for this icon;
            // the remaining nulls and 0.0f are passed as given.
            ImageKt.Image(PainterResources.painterResource(DrawableIds.olx_ic_close_thick, $composer, 0), null, SizeKt.t(Modifier.Companion, Dp.m(20)), null, null, 0.0f, null, $composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
