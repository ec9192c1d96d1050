/*
 * Composable that shows an OlxInfoState tagged "employer_job_offers_empty_search", using a default
 * OlxEmptyDefault when the caller omits the state. The runtime's changed mask and defaults mask
 * are folded into $dirty so the body is skipped when the state is unchanged. A restart lambda is
 * registered that replays the call with the resolved state.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import com.norravia.ui.view.OlxInfoState;

import kotlin.Unit;

import app.ui.OlxInfoStateKt;

public abstract class EmployerJobOffersEmptySearchResultKt {
    public static final void EmployerJobOffersEmptySearchResult(OlxInfoState olxInfoState, Composer composer, final int changed, final int i) {
        // Bit 1 of the defaults mask: state omitted.
        int changed2 = i & 1;
        Composer $composer2 = composer.startRestartGroup(-1835344569);
        int $dirty;
        if ((changed & 6) == 0) {
            // The state occupies the mask-6 slot: 4 means changed and 2 means same, and an omitted
            // state always yields 2.
            $dirty = changed | (changed2 == 0 && $composer2.changedInstance(olxInfoState) ? 4 : 2);
        } else {
            $dirty = changed;
        }
        // Masking with 3 keeps the force bit and the "same" bit, so the result 2 means the state
        // is unchanged and no forced run was requested.
        if (($dirty & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            $composer2.startDefaults();
            if ((changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (changed2 != 0) {
                    // -15 is ~14, which clears the state slot so a default-created state counts as
                    // uncertain.
                    $dirty &= -15;
                }
            } else if (changed2 != 0) {
                // 31 sets all five default-argument bits, so every constructor parameter takes its
                // default.
                olxInfoState = new OlxEmptyDefault(null, null, null, null, null, 31, null);
                $dirty &= -15;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1835344569, $dirty, -1, "com.syletia.jobs.employerprofile.joboffers.ui.views.EmployerJobOffersEmptySearchResult (EmployerJobOffersEmptySearchResult.kt:16)");
            }
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "employer_job_offers_empty_search");
            // Moves the state slot into the child's second-parameter slot and marks the constant
            // modifier as static (6); for example, $dirty 4 gives (4<<3)&112 = 32, and 32|6 = 38.
            int i3 = (($dirty << 3) & 112) | 6;
            OlxInfoStateKt.OlxInfoState(modifier, olxInfoState, $composer2, i3, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            OlxInfoState olxInfoState4 = olxInfoState;
            // Captures the resolved state so a restart reuses it instead of building a new
            // default.
            endRestartGroup.updateScope((composer2, changed1) -> EmployerJobOffersEmptySearchResult$lambda$0(olxInfoState4, changed, i, composer2, (int) changed1));
        }
    }

    public static final Unit EmployerJobOffersEmptySearchResult$lambda$0(OlxInfoState $olxInfoState, int $changed, int $default, Composer $composer, int $changed1) {
        // ORs 1 into the flags to mark a restart before re-entering the composable.
        EmployerJobOffersEmptySearchResult($olxInfoState, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
