/*
 * Fetches recommended job ads for the current tracking session: the session id gets a
 * recommendation request, the experiment helper turns that request into feature parameters, and
 * the same session id with those parameters fetches the ads, which are then mapped into a list.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.recommendedads.usecase

import com.syletia.jobs.homepage.impl.homepage.data.recommendedads.repository.RecommendedAdsRepository
import analytics.SessionData
import tracking.TrackerSession
import core.util.ExperimentHelper
import t50.RecommendedJobAdList

class GetRecommendedJobAdsUseCase(
    private val recommendedAdsRepository: RecommendedAdsRepository,
    private val experimentHelper: ExperimentHelper,
    private val trackerSession : TrackerSession<SessionData>
) {

    suspend fun fetchRecommendedJobAds(): RecommendedJobAdList? {
        val sessionId = trackerSession.get().session
        // A failed request lookup falls back to an empty request string
        val recommendedAdsRequest = recommendedAdsRepository.fetchRecommendationRequest(sessionId).getOrDefault("")
        val featureParams = experimentHelper.getExperimentParams(recommendedAdsRequest)

        val recommendedAdResponse = recommendedAdsRepository.fetchRecommendedAds(sessionId , featureParams).getOrNull()
        // A failed ad fetch returns null, but a failed mapping returns an empty list, so callers
        // can tell the two apart.
        return if (recommendedAdResponse != null) {
            recommendedAdsRepository.mapToRecommendedJobAds(recommendedAdResponse)
                .getOrDefault(RecommendedJobAdList.empty())
        } else {
            null
        }
    }
}
