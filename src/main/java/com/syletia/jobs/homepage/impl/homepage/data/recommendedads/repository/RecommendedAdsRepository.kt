package com.syletia.jobs.homepage.impl.homepage.data.recommendedads.repository

import t50.RecommendedJobAdList

/** The job ads recommended to this session, fetched in two steps: the request, then the ads. */
interface RecommendedAdsRepository {
    suspend fun fetchRecommendationRequest(sessionId: String): Result<String>

    suspend fun fetchRecommendedAds(sessionId: String, featureParams: String): Result<RecommendedJobAdList>

    fun mapToRecommendedJobAds(response: RecommendedJobAdList): Result<RecommendedJobAdList>
}
