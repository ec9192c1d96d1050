/*
 * Declares a single inject method taking the recommendations turn-off dialog.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations;

public interface RecommendationsTurnOffEntryPoint {
    void inject(RecommendationsTurnOffDialog recommendationsTurnOffDialog);
}
