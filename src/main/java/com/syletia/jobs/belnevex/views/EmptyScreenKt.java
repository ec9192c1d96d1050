/*
 * Resolves the omitted-argument bits in i2 and folds each argument's change bits into i3. It then
 * either draws the info state inside the tagged scroll container or bypasses the body. In both
 * cases it afterwards gives a restart lambda to the scope returned by k4.n(), and that lambda
 * re-enters through emptyScreenRestart.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.w2_2;

import com.norravia.ui.view.OlxInfoState;

import kotlin.Unit;

import app.ui.OlxInfoStateKt;

/**
 * EmptyScreen displays an empty state inside a scrollable container tagged "EmptyScreen". <br><br>
 *
 * Parameters:
 * @param modifier optional UI modifier to apply to the root container. Defaults to `Modifier`. <br>
 * @param olxInfoState the `OlxInfoState` to render inside the empty state (title, icon, message, ...).
 * Defaults to an `OlxEmptyDefault(...)` instance when not provided. <br><br>
 */
public abstract class EmptyScreenKt {

    public static void EmptyScreen(Modifier modifier, OlxInfoState olxInfoState, Composer composer, int i, int i2) {
        Modifier modifier2 = modifier;
        int i3;
        OlxInfoState olxInfoState2 = olxInfoState;
        Composer k4 = composer.k(1081497867);
        // Bit 1 of i2 means modifier was omitted, so its bits are forced to 6. Otherwise, when the
        // caller left them at zero, k4.Y(modifier) chooses 4 or 2.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (k4.Y(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            // Example: i = 0 and i2 = 3 give i3 = 6 | 16 = 22, and 22 & 19 = 18, so k4.l() alone
            // decides whether the body is bypassed.
            i3 |= (i2 & 2) == 0 && k4.H(olxInfoState) ? 32 : 16;
        }
        if ((i3 & 19) != 18 || !k4.l()) {
            k4.I();
            // When the lowest bit of i is set and k4.R() is false, the defaults are not rebuilt.
            // The mask -113 only clears bits 16, 32 and 64 when the state argument was omitted.
            if ((i & 1) != 0 && !k4.R()) {
                k4.P();
                if ((i2 & 2) != 0) {
                    i3 &= -113;
                }
            } else {
                if ((i2 & 1) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i2 & 2) != 0) {
                    // A new default state is created on each pass through this branch, and its
                    // change bits are then cleared.
                    olxInfoState2 = new OlxEmptyDefault(null, null, null, null, null, 31, null);
                    i3 &= -113;
                }
            }
            k4.y();
            if (ComposerKt.H()) {
                ComposerKt.Q(1081497867, i3, -1, "com.syletia.jobs.belnevex.views.EmptyScreen (EmptyScreen.kt:19)");
            }
            // i3 & 112 forwards only the bits computed for the state argument.
            OlxInfoStateKt.OlxInfoState(w2_2.a(ScrollKt.f(modifier2, ScrollKt.c(0, k4, 0, 1), false, null, false, 14, null), "EmptyScreen"), olxInfoState2, k4, i3 & 112, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            k4.P();
        }
        ScopeUpdateScope n4 = k4.n();
        if (n4 != null) {
            final Modifier modifier3 = modifier2;
            final OlxInfoState olxInfoState3 = olxInfoState2;
            n4.a((composer2, i5) -> emptyScreenRestart(modifier3, olxInfoState3, i, i2, composer2, (int) i5));
        }
    }

    /**
     * Ignores i3 and re-enters EmptyScreen with i | 1 passed through q1_2.a, keeping i2 unchanged.
     */
    public static final Unit emptyScreenRestart(Modifier modifier, OlxInfoState olxInfoState, int i, int i2, Composer composer, int i3) {
        EmptyScreen(modifier, olxInfoState, composer, q1_2.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
