/*
 * Draws a divider through DividerKt.a in the OlxPalette getGreyShade4 color, with modifier and
 * thickness optional through defaults bits 1 and 2. Divider builds a dirty mask from changed, may
 * skip its body, and then registers dividerUpdate so a later run re-enters Divider with the
 * captured arguments.
 */
package com.norravia.design.components;

import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import units.h_2;

import com.norravia.design.core.compose.OlxPalette;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;

public abstract class OlxDivider {
    public static final void Divider(Modifier modifier, float thickness, Composer composer, int changed, int defaults) {
        Composer startedComposer = composer.k(722674265);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.Y(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int thicknessDefault = defaults & 2;
        if (thicknessDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startedComposer.c(thickness) ? 32 : 16;
        }
        // With both arguments unchanged, dirty holds 2 and 16, so dirty & 0x13 is 18 and
        // composer.l() decides the skip; a true Y result adds 4 instead, the mask no longer
        // matches and the body runs.
        if ((dirty & 0x13) == 18 && startedComposer.l()) {
            startedComposer.P();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion_2;
            }
            if (thicknessDefault != 0) {
                thickness = h_2.m(1);
            }
            if (i_2.H()) {
                i_2.Q(722674265, dirty, -1, "com.norravia.design.components.OlxDivider (OlxDivider.kt:16)");
            }
            // The shift moves the thickness bits from 0x70 to 0x380, matching its third argument
            // position, while the color argument's bits stay zero.
            DividerKt.a(modifier, ((OlxPalette) startedComposer.q(OlxThemeKt.getLocalOlxColors())).getGreyShade4(),
                    thickness, 0.0F, startedComposer, (dirty & 0xe) | (dirty << 3) & 0x380, 8);
            if (i_2.H()) {
                i_2.P();
            }
        }
        b2_2 scope = startedComposer.n();
        if (scope != null) {
            Modifier finalModifier = modifier;
            float finalThickness = thickness;
            // The lambda captures the modifier after any default was applied, plus the original
            // changed and defaults.
            scope.a((nextComposer, force) -> dividerUpdate(finalModifier, finalThickness, changed, defaults, nextComposer,
                    (int) force));
        }
    }

    public static final Unit dividerUpdate(Modifier modifier, float thickness, int changed, int defaults,
            Composer composer, int force) {
        Divider(modifier, thickness, composer, q1_2.a(changed | 1), defaults);
        return Unit.a;
    }
}
