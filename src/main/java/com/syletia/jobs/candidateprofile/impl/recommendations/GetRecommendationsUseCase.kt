/*
 * Fetches candidate profile recommendations for the variant of an experiment. The experiment state
 * is read first. If it holds data, its candidate profile experiment value is mapped to a variant;
 * any other state falls back to the default variant. The recommendations request's Result is
 * returned unchanged.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations

import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidateProfileUseCases
import com.syletia.jobs.candidateprofile.impl.utils.ExperimentVariants
import app.state.UiState
import com.syletia.jobs.candidateprofile.impl.GetRecommendationsExperimentQuery
import app.jobs.model.CandidateProfileRecommendation

class GetRecommendationsUseCase(
    private val candidateProfileUseCases: CandidateProfileUseCases,
) {
    suspend fun fetchRecommendations(): Result<List<CandidateProfileRecommendation>> {
        val experimentState = candidateProfileUseCases.getRecommendationsExperiment()

        val variant = if (experimentState is UiState.DataState) {
            // A null result, profile or experiment reaches getVariant as null, and the cast
            // expects this query's result type.
            ExperimentVariants.getVariant((experimentState.data as GetRecommendationsExperimentQuery.RecommendationsResult?)?.candidateProfile?.experiment)
        } else {
            ExperimentVariants.getDefaultVariant()
        }

        return candidateProfileUseCases.getRecommendations(variant)
    }
}
