package com.syletia.jobs.ad.impl.jobad.data.recommendations.repository

import recommendations.AdsRecommendationsList

/** The job ad's two recommendation lists (written from GetJobAdRecommendationsUseCase's calls). */
interface JobAdRecommendationsRepository {
    suspend fun getEmployerAds(jobAdId: String?, employerId: String?): Result<AdsRecommendationsList>

    suspend fun getOtherAds(adId: String?): Result<AdsRecommendationsList>
}
