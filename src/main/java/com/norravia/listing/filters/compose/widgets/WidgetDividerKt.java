/*
 * Compose function that draws an element and then a divider. f1_2.a gets a Modifier sized with
 * h_2.m(8). DividerKt.a then gets a Modifier built by SizeKt.h and PaddingKt.m, the theme tokens'
 * divider color, and h_2.m(2). Afterwards a Function2 is handed to the scope from n(), and that
 * function calls WidgetDivider again through updateWidgetDivider with the same i.
 */
package com.norravia.listing.filters.compose.widgets;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.f1_2;
import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import units.h_2;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class WidgetDividerKt {
    public static final void WidgetDivider(Composer composer, final int i) {
        Composer composer2;
        Composer restartComposer = composer.k(1066989494);
        // When i is 0 and l() is true, only P() runs and the draw calls are bypassed; composer2 is
        // still assigned because the scope lookup after the branch reads it.
        if (i == 0 && restartComposer.l()) {
            restartComposer.P();
            composer2 = restartComposer;
        } else {
            if (ComposerKt.H()) {
                // Q receives the same key that was passed to k, together with i.
                ComposerKt.Q(1066989494, i, -1, "com.norravia.listing.filters.compose.widgets.WidgetDivider (WidgetDivider.kt:13)");
            }
            Modifier.Companion companion = Modifier.Companion;
            composer2 = restartComposer;
            f1_2.a(SizeKt.i(companion, h_2.m(8)), composer2, 6);
            Modifier.Companion companion2 = Modifier.Companion;
            // The color is read through restartComposer before the Modifier chain is passed with
            // composer2, which refers to the same composer.
            DividerKt.a(PaddingKt.m(SizeKt.h(companion2, 0.0f, 1, null), h_2.m(0), h_2.m(8), h_2.m(0), 0.0f, 8, null), OlxThemeKt.getTokens(restartComposer, 0).getColors().getDivider(), h_2.m(2), 0.0f, composer2, 384, 8);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer2.n();
        // n() may return null, and the callback is registered only when a scope exists.
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object changed) {
                    Unit updateWidgetDivider;
                    updateWidgetDivider = WidgetDividerKt.updateWidgetDivider(i, (Composer) nextComposer, ((Integer) changed).intValue());
                    return updateWidgetDivider;
                }
            });
        }
    }

    public static final Unit updateWidgetDivider(int i, Composer composer, int changed) {
        // q1_2.a is given i | 1, which sets the lowest bit: 0 becomes 1, and 6 becomes 7.
        WidgetDivider(composer, q1_2.a(i | 1));
        return Unit.a;
    }
}
