/*
 * Builds the apply-success page details for an ad by chaining repository calls: the value from
 * clearCache is passed to removeApplication, whose list is required, and then two calls run
 * concurrently and the mapper combines their results. A missing required value gives
 * invalidDataResult rather than a thrown failure.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import jobs.ApplySuccessPageDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import recommendation.RecommendationsMapper

class GetApplySuccessPageDetailsUseCase(
    private val applySuccessPageRepository: ApplySuccessRepository,
    private val applySuccessPageDetailsMapper: RecommendationsMapper,
) {

    suspend operator fun invoke(
        adId: String,
    ): Result<ApplySuccessPageDetails> = coroutineScope {
        val clearAppliedApplications = applySuccessPageRepository.clearCache()
        // A failed clearCache does not stop the flow; null is passed on as the application id.
        val applicationId = clearAppliedApplications.getOrNull()

        val appliedApplicationsList =
            applySuccessPageRepository.removeApplication(applicationId)
        // Without this list the call ends early with invalidDataResult, before either concurrent
        // call starts.
        val appliedApplications = appliedApplicationsList.getOrNull() ?: return@coroutineScope invalidDataResult()

        // Recommended ads and the opt-in flag are fetched in parallel
        val recommendedAdsListResultJob = async {
            applySuccessPageRepository.updateApplicationIds(
                adId,
                appliedApplications.map { it.adId }
            )
        }

        val isRecommendationsOptedInJob = async { applySuccessPageRepository.fetchAllApplications() }

        val recommendedAdsList = recommendedAdsListResultJob.await().getOrNull()
        val isRecommendationsOptedIn = isRecommendationsOptedInJob.await().getOrNull()

        (if (recommendedAdsList != null && isRecommendationsOptedIn != null) {
            Result.success(
                applySuccessPageDetailsMapper.create(
                    recommendationsList = recommendedAdsList,
                    gqlRecommendationsList = appliedApplications,
                    isRecommendationsOptedIn = isRecommendationsOptedIn
                )
            )
        } else invalidDataResult())
    }
}
