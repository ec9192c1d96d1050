/*
 * Composable that draws an OlxInfoState tagged "ErrorScreen", with the caller's modifier passed
 * through ScrollKt.f along with a value from ScrollKt.c. When the caller omits arguments it falls
 * back to Modifier.Companion and a default OlxErrorDefault. The runtime's changed mask and
 * defaults mask are folded into $dirty, which decides whether the body can be skipped. A restart
 * lambda is then registered so the runtime can replay the call with the same resolved arguments.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import com.norravia.ui.view.OlxInfoState;

import kotlin.Unit;

import app.ui.OlxInfoStateKt;

public abstract class ErrorScreenKt {
    public static final void ErrorScreen(Modifier modifier, OlxInfoState olxInfoState, Composer composer, final int changed, final int i) {
        Composer $composer = composer.startRestartGroup(2010145429);
        // Bit 1 of the defaults mask: modifier omitted; bit 2: state omitted.
        int changed2 = i & 1;
        int $dirty;
        if (changed2 != 0) {
            $dirty = changed | 6;
        } else {
            // The modifier uses the mask-6 slot of the changed bits: a nonzero slot is kept as the
            // caller sent it, otherwise the composer is asked and the slot becomes 4 (different)
            // or 2 (same).
            $dirty = (changed & 6) == 0 ? ($composer.changed(modifier) ? 4 : 2) | changed : changed;
        }
        if ((changed & 48) == 0) {
            // The state slot is mask 48, set to 32 when changed and 16 when not; an omitted state
            // always gets 16 because the condition requires bit 2 of the defaults mask to be
            // clear.
            $dirty |= (i & 2) == 0 && $composer.changedInstance(olxInfoState) ? 32 : 16;
        }
        // 19 covers the force bit plus both "same" bits, so a value of 18 means both arguments are
        // unchanged and no forced run was requested.
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            $composer.startDefaults();
            // Bit 1 of changed is set only by the restart lambda; if defaults are still valid, the
            // previously resolved values are reused and the default group is skipped.
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((i & 2) != 0) {
                    // -113 is ~112; it clears the whole state slot so the child treats a
                    // default-made state as uncertain.
                    $dirty &= -113;
                }
            } else {
                if (changed2 != 0) {
                    modifier = Modifier.Companion;
                }
                if ((i & 2) != 0) {
                    // 31 sets all five bits of the Kotlin default-argument mask, so every
                    // constructor parameter takes its default.
                    olxInfoState = new OlxErrorDefault(null, null, null, null, null, 31, null);
                    $dirty &= -113;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2010145429, $dirty, -1, "com.syletia.jobs.belnevex.views.ErrorScreen (ErrorScreen.kt:19)");
            }
            // Only the state slot ($dirty & 112) is forwarded, matching the child's second
            // parameter position.
            OlxInfoStateKt.OlxInfoState(TestTagKt.testTag(ScrollKt.f(modifier, ScrollKt.c(0, $composer, 0, 1), false, null, false, 14, null), "ErrorScreen"), olxInfoState, $composer, $dirty & 112, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier;
            OlxInfoState olxInfoState3 = olxInfoState;
            // The resolved modifier and state are captured here, so a restart replays them rather
            // than recomputing defaults.
            endRestartGroup.updateScope((composer2, changed1) -> ErrorScreen$lambda$0(modifier3, olxInfoState3, changed, i, composer2, (int) changed1));
        }
    }

    public static final Unit ErrorScreen$lambda$0(Modifier $modifier, OlxInfoState $olxInfoState, int $changed, int $default, Composer $composer, int $changed1) {
        // ORing in 1 marks the call as a restart, and updateChangedFlags adjusts the original
        // flags for the new invocation.
        ErrorScreen($modifier, $olxInfoState, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
