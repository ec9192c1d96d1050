/*
 * Draws the tooltip close icon as a stateless composable singleton. invoke unboxes its Composer
 * and change flags, calls renderCloseIcon and returns Unit. renderCloseIcon skips when permitted;
 * otherwise it loads the close icon painter and draws it tinted with the current theme tokens'
 * icon tint.
 */
package com.norravia.design.components.tooltip;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.design.components.IconResources;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.PainterResources;

public final class TooltipCloseIconContent implements Function2 {
    public static final TooltipCloseIconContent INSTANCE = new TooltipCloseIconContent();

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is read through Number.intValue, so any boxed numeric flag value is accepted here.
        renderCloseIcon((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void renderCloseIcon(Composer $composer, int $changed) {
        // Nothing changed and the composer may skip: leave the group as it is.
        if (($changed & 3) == 2 && $composer.l()) {
            $composer.P();
            return;
        }
        if (ComposerKt.H()) {
            // This key equals the one TooltipComposables passes when it wraps INSTANCE, so keep
            // the two in step if either changes.
            ComposerKt.Q(-1102807417, $changed, -1, "com.norravia.design.components.tooltip.ComposableSingletons$OlxTooltipKt.lambda-1.<anonymous> (OlxTooltip.kt:219)");
        }
        // The tint is read from OlxThemeKt.getTokens on each composition, so it follows whichever
        // theme tokens are current at this point in the tree.
        IconKt.a(PainterResources.painterResource(IconResources.olx_ic_tooltip_close, $composer, 0), null, null, OlxThemeKt.getTokens($composer, 0).getColors().getIconTint(), $composer, 48, 4);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
