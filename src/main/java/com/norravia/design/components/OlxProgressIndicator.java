/*
 * Shows one of two progress animations, RotatingXProgressIndicator or PulsatingOProgressIndicator,
 * picked by a boolean that is created from Random only when composer.F() returns
 * Composer.Companion.a(). Modifier and color are optional through defaults bits 1 and 2, and the
 * default color comes from the v0_2 palette. Afterwards progressIndicatorUpdate is registered so
 * the same arguments can be replayed.
 */
package com.norravia.design.components;

import androidx.compose.material.v0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.random.Random;

public abstract class OlxProgressIndicator {
    public static final void ProgressIndicator(Modifier modifier, long color, Composer composer, int changed, int defaults) {
        Composer startedComposer = composer.k(1436844940);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.Y(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The color goes through f only when no default is requested; a defaulted color always
            // counts as 16.
            dirty |= (defaults & 2) == 0 && startedComposer.f(color) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && startedComposer.l()) {
            startedComposer.P();
        } else {
            startedComposer.I();
            // With bit 0 of changed set and R() false, the passed modifier and color are kept and
            // a defaulted color only has its dirty bits cleared; otherwise the defaults are
            // resolved here.
            if ((changed & 1) != 0 && !startedComposer.R()) {
                startedComposer.P();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion_2;
                }
                if ((defaults & 2) != 0) {
                    color = v0_2.a.a(startedComposer, v0_2.b).e();
                    dirty &= ~0x70;
                }
            }
            startedComposer.y();
            if (i_2.H()) {
                i_2.Q(1436844940, dirty, -1, "com.norravia.design.components.OlxProgressIndicator (OlxProgressIndicator.kt:19)");
            }
            startedComposer.Z(-164991984);
            // One of the two animations is picked at random and remembered
            Object cached = startedComposer.F();
            if (cached == Composer.Companion.a()) {
                // The value stored here is cast to Boolean below, and anything else throws
                // ClassCastException.
                cached = Random.Default_2.c();
                startedComposer.v(cached);
            }
            boolean showRotatingX = (Boolean) cached;
            startedComposer.T();
            if (showRotatingX) {
                startedComposer.Z(-164990279);
                // dirty & 0x7e keeps only the modifier and color bit groups and drops bit 0; both
                // indicators receive identical arguments.
                RotatingXProgressIndicatorKt.RotatingXProgressIndicator(modifier, color, startedComposer, dirty & 0x7e, 0);
                startedComposer.T();
            } else {
                if (showRotatingX) {
                    startedComposer.Z(-164992041);
                    startedComposer.T();
                    throw new NoWhenBranchMatchedException();
                }
                startedComposer.Z(-164988358);
                PulsatingOProgressIndicatorKt.PulsatingOProgressIndicator(modifier, color, startedComposer, dirty & 0x7e, 0);
                startedComposer.T();
            }
            if (i_2.H()) {
                i_2.P();
            }
        }
        // These copies hold modifier and color as they stand after the branch above, while changed
        // and defaults go back as first given.
        Modifier finalModifier = modifier;
        long finalColor = color;
        b2_2 scope = startedComposer.n();
        if (scope != null) {
            scope.a((nextComposer, force) -> progressIndicatorUpdate(finalModifier, finalColor, changed, defaults,
                    nextComposer, (int) force));
        }
    }

    public static final Unit progressIndicatorUpdate(Modifier modifier, long color, int changed, int defaults,
            Composer composer, int force) {
        // changed | 1 is passed through q1_2.a, the same step dividerUpdate takes.
        ProgressIndicator(modifier, color, composer, q1_2.a(changed | 1), defaults);
        return Unit.a;
    }
}
