/*
 * Builds the data for a job ad screen in three steps: load ad details, load recommendations, then
 * apply additional data to both. The details feed the recommendations call through the employer's
 * profile flag. Both details and recommendations must succeed before the final step runs.
 */
package com.syletia.jobs.ad.impl.jobad.domain.adscreen.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.ad.impl.jobad.domain.addetails.usecase.GetJobAdDetailsUseCase
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.SetAdditionalDataForAdsUseCase
import com.syletia.jobs.ad.impl.jobad.domain.recommendations.usecase.GetJobAdRecommendationsUseCase
import com.syletia.jobs.common.jobad.models.JobAd
import app.jobad.data.JobAdData

internal class GetJobAdScreenDataUseCase(
    private val getJobAdDetailsUseCase: GetJobAdDetailsUseCase,
    private val getJobAdRecommendationsUseCase: GetJobAdRecommendationsUseCase,
    private val setAdditionalDataForAdsUseCase: SetAdditionalDataForAdsUseCase,
) {
    suspend fun getJobAdScreenData(ad: JobAd, isLoggedIn: Boolean): Result<JobAdData> {

        val jobAdResult = getJobAdDetailsUseCase.invoke(ad.id, ad.user.id, isLoggedIn)
        val jobAdDetails = jobAdResult.getOrNull()
        // Missing details or missing employer details default to no profile, so recommendations
        // are still requested.
        val hasProfile = jobAdDetails?.jobAdEmployerDetails?.hasProfile ?: false

        val jobAdRecommendationsResult =
            getJobAdRecommendationsUseCase(ad.id, ad.user.id, ad.hasDescriptionOrProfile(hasProfile))

        val jobAdRecommendations = jobAdRecommendationsResult.getOrNull()

        if (jobAdDetails != null && jobAdRecommendations != null) {
            // The additional-data step is best effort: if it fails, its null value falls back to
            // the original ad and recommendations below.
            val setAdditionalDataResult = setAdditionalDataForAdsUseCase(ad, jobAdRecommendations, jobAdDetails.jobAdEmployerDetails)
            val additionalData = setAdditionalDataResult.getOrNull()

            return Result.success(
                JobAdData(
                    jobAd = additionalData?.jobAd?.let { jobAdWithAdditionalData -> jobAdWithAdditionalData } ?: ad,
                    jobAdDetails = jobAdDetails,
                    jobAdRecommendations = additionalData?.jobAdRecommendations?.let { jobAdRecommendationsWithAdditionalData -> jobAdRecommendationsWithAdditionalData } ?: jobAdRecommendations
                )
            )
        }
        //Without ad details or recommendations the whole screen is treated as invalid
        return invalidDataResult()
    }
}
