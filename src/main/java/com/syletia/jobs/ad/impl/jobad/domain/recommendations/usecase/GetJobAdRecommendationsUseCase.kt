/*
 * Builds job ad recommendations by fetching employer ads and other ads concurrently, then
 * combining both lists through the mapper. The two requests run as async children of one
 * coroutineScope, and a failed Result from either side makes the whole call return
 * invalidDataResult().
 */
package com.syletia.jobs.ad.impl.jobad.domain.recommendations.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.ad.impl.jobad.data.recommendations.repository.JobAdRecommendationsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.ad.mapping.JobAdListMapper
import recommendations.AdsRecommendationsList
import recommendations.JobAdRecommendations

internal class GetJobAdRecommendationsUseCase(
    private val jobAdRecommendationsRepository: JobAdRecommendationsRepository,
    private val jobAdRecommendationsMapper: JobAdListMapper,
    private val jobAdExperimentHelper: JobAdExperiments,
) {

    private suspend fun getEmployerAds(
        jobAdId: String?,
        employerId: String?,
        isBusinessEmployer: Boolean,
    ): Result<AdsRecommendationsList> {
        // With the experiment enabled, non-business employers get an empty list instead of a request
        return if (jobAdExperimentHelper.isExperimentEnabled() && !isBusinessEmployer) {
            // This empty list counts as a success, so invoke can still build recommendations from
            // the other ads alone.
            Result.success(AdsRecommendationsList())
        } else {
            jobAdRecommendationsRepository.getEmployerAds(
                jobAdId,
                employerId,
            )
        }
    }

    /**
     * userId is passed on as the employer id, while adId goes to both requests.
     */
    suspend operator fun invoke(
        adId: String?,
        userId: String?,
        isBusinessEmployer: Boolean,
    ): Result<JobAdRecommendations> = coroutineScope {
        val employerAdsRecommendationsJob = async {
            getEmployerAds(
                jobAdId = adId,
                employerId = userId,
                isBusinessEmployer = isBusinessEmployer,
            )
        }
        val otherAdsRecommendationsJob =
            async { jobAdRecommendationsRepository.getOtherAds(adId) }

        // Both async blocks are already running, so awaiting them in turn waits only as long as
        // the slower one; getOrNull turns a failed Result into null.
        val employerJobs = employerAdsRecommendationsJob.await().getOrNull()
        val recommendationsJobs = otherAdsRecommendationsJob.await().getOrNull()

        // Example: employer ads fail while other ads succeed, so employerJobs is null, the else
        // branch runs, and the successful list is discarded.
        if (employerJobs != null && recommendationsJobs != null) {
            Result.success(
                jobAdRecommendationsMapper.createRecommendations(
                    employerJobs,
                    recommendationsJobs,
                ),
            )
        } else {
            invalidDataResult()
        }
    }
}
