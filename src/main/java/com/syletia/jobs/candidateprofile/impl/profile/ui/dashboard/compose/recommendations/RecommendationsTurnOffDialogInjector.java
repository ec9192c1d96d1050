/*
 * Copies the given tracker into the turn-off dialog's tracker field, replacing any earlier value;
 * a null tracker is stored unchanged.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class RecommendationsTurnOffDialogInjector {
    public static void injectTracker(RecommendationsTurnOffDialog recommendationsTurnOffDialog, CandidateProfileTracker candidateProfileTracker) {
        recommendationsTurnOffDialog.tracker = candidateProfileTracker;
    }
}
