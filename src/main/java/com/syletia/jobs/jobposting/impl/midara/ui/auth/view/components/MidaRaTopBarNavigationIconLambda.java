/*
 * A composable lambda that draws the left chevron icon tinted with the theme's default icon color.
 * It has no content description. The boxed-Integer invoke unwraps the flags for the primitive
 * invoke, which skips when the low flag bits are 2 and the composer is skipping.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.PainterResources;
import app.drawable.DrawableIds;

public final class MidaRaTopBarNavigationIconLambda implements Function2<Composer, Integer, Unit> {
    public static final MidaRaTopBarNavigationIconLambda INSTANCE = new MidaRaTopBarNavigationIconLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips only when ($changed & 3) == 2 and the composer is skipping. For example, $changed
        // 6 gives 2 and can skip, while 1 always draws.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2059621671, $changed, -1, "com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.ComposableSingletons$MidaRaTopBarKt.lambda-2.<anonymous> (MidaRaTopBar.kt:32)");
            }
            // Icon receives the chevron_left_thick painter, a null content description, no
            // modifier, and the default icon tint from the theme tokens.
            IconKt.Icon(PainterResources.painterResource(DrawableIds.olx_ic_chevron_left_thick, $composer, 0), null, null, OlxThemeKt.getTokens($composer, 0).getIconColors().getDefault(), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
