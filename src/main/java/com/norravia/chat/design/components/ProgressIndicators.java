/*
 * Draws a progress indicator by delegating to RotatingXProgressIndicator or
 * PulsatingOProgressIndicator with one modifier, color and flag set. DefaultProgressIndicator
 * folds changed and defaults into a dirty mask. It then either calls restartComposer.P() without
 * drawing, or fills in omitted arguments and delegates. Finally it gives the scope from
 * restartComposer.n() a lambda that reruns it.
 */
package com.norravia.chat.design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import com.norravia.chat.design.ChatColors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.random.Random;

/* compiled from: DefaultProgressIndicator.kt */
public abstract class ProgressIndicators {
    public static final void DefaultProgressIndicator(Modifier modifier, long color, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.k(-702191590);
        // Bit 0 of defaults marks an omitted modifier and bit 1 an omitted color.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.Y(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // With changed = 0 and defaults = 3, dirty is 6 from the branch above. f is not called
            // because bit 1 of defaults is set, so 16 is added and dirty becomes 22.
            dirty |= (defaults & 2) == 0 && restartComposer.f(color) ? 32 : 16;
        }
        // Continuing, 22 & 0x13 = 18, so restartComposer.l() decides; any dirty value without bits
        // 1 and 4 set and bit 0 clear goes straight to the else branch.
        if ((dirty & 0x13) == 18 && restartComposer.l()) {
            restartComposer.P();
        } else {
            restartComposer.I();
            // In this branch the passed modifier and color are kept; a defaulted color still has
            // bits 0x70 cleared from dirty.
            if ((changed & 1) != 0 && !restartComposer.R()) {
                restartComposer.P();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    color = ChatColors.INSTANCE.getIconBrandPrimary(restartComposer, 6);
                    dirty &= ~0x70;
                }
            }
            restartComposer.y();
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-702191590, dirty, -1,
                        "com.norravia.chat.design.components.DefaultProgressIndicator (DefaultProgressIndicator.kt:19)");
            }
            // Picks one of the two indicator styles at random, remembered across recompositions
            restartComposer.Z(-1027475776);
            Object remembered = restartComposer.F();
            if (remembered == Composer.Companion.a()) {
                remembered = Random.Default.c();
                restartComposer.v(remembered);
            }
            boolean rotating = (Boolean) remembered;
            restartComposer.T();
            if (rotating) {
                restartComposer.Z(-1027474071);
                // dirty & 0x7e forwards bits 1 to 6 and drops bit 0; dirty = 22 is forwarded
                // unchanged.
                RotatingXProgressIndicatorKt.RotatingXProgressIndicator(modifier, color, restartComposer, dirty & 0x7e, 0);
                restartComposer.T();
            } else {
                if (rotating) {
                    restartComposer.Z(-1027475833);
                    restartComposer.T();
                    throw new NoWhenBranchMatchedException();
                }
                restartComposer.Z(-1027472150);
                PulsatingOProgressIndicatorKt.PulsatingOProgressIndicator(modifier, color, restartComposer, dirty & 0x7e, 0);
                restartComposer.T();
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // Copies are needed because modifier and color may be reassigned above, and Java lambdas
        // capture only effectively final locals.
        Modifier finalModifier = modifier;
        long finalColor = color;
        ScopeUpdateScope scope = restartComposer.n();
        if (scope != null) {
            // The lambda passes the caller's original changed and defaults, not dirty, so the
            // defaults bits are checked again on each rerun.
            scope.updateScope((restartedComposer, restartedChanged) -> restartDefaultProgressIndicator(finalModifier, finalColor, changed, defaults, restartedComposer, (int) restartedChanged));
        }
    }

    /**
     * Sets bit 0 of changed before passing it through q1_2.a, then returns Unit.INSTANCE.
     */
    public static final Unit restartDefaultProgressIndicator(Modifier modifier, long color, int changed, int defaults, Composer composer, int restartedChanged) {
        DefaultProgressIndicator(modifier, color, composer, q1_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
