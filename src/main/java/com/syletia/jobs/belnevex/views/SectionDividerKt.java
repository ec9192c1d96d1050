package com.syletia.jobs.belnevex.views;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import b1.h_2;

import kotlin.Unit;

/**
 * Horizontal section divider used to visually separate groups of content or sections.
 * Renders a full-width material `Divider`, 2dp thick, with 16dp horizontal padding and the
 * default color. <br><br>
 *
 * Use as a lightweight visual separator between logical sections within cards or lists.
 */
public abstract class SectionDividerKt {

    public static void SectionDivider(Composer composer, int i) {
        Composer k4 = composer.k(-566231780);
        // With no changed flags and a composer that can skip, the previous output is reused.
        if (i != 0 || !k4.l()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-566231780, i, -1, "com.syletia.jobs.belnevex.views.SectionDivider (SectionDivider.kt:10)");
            }
            // The divider is 2dp thick.
            float thickness = h_2.m(2);
            // Fills the width, then insets 16dp on left and right, so the line ends 16dp short of
            // each edge.
            DividerKt.a(PaddingKt.k(SizeKt.h(Modifier.Companion, 0.0f, 1, null), h_2.m(16), 0.0f, 2, null), 0L, thickness,
                    0.0f, k4, 390, 10);

            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            k4.P();
        }
        ScopeUpdateScope n4 = k4.n();
        if (n4 != null) {
            // Registers a restart so the divider can recompose by itself.
            n4.a((composer2, updateSentinel) -> sectionDividerRestart(i, composer2, (int) updateSentinel));
        }
    }

    public static final Unit sectionDividerRestart(int i, Composer composer, int i2) {
        SectionDivider(composer, q1_2.a(i | 1));
        return Unit.INSTANCE;
    }
}
