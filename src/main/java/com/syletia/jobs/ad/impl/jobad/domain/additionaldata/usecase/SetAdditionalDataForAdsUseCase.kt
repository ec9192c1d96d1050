/*
 * Assembles the additional data for a job ad page, which is the ad itself plus two recommendation
 * lists. The main ad and the same-company list receive one logo and profile flag derived from the
 * employer details. The same-category list is enriched per employer through its own fetch. The
 * only return path wraps the result in Result.success.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import app.jobad.JobAdAdditionalData
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.model2.JobAdEmployerDetails
import recommendations.JobAdRecommendations

class SetAdditionalDataForAdsUseCase(
    private val setAdditionalDataForAdUseCase: SetAdditionalDataForAdUseCase,
    private val setAdditionalDataForAdsFromTheSameEmployerUseCase: SetAdditionalDataForAdsFromTheSameEmployerUseCase,
    private val setAdditionalDataForAdsFromDifferentEmployersUseCase: SetAdditionalDataForAdsFromDifferentEmployersUseCase,
) {

    /**
     * An empty or missing employer logo falls back to the ad's own; for example, logoUrl "" with
     * ad.userLogo "a.png" gives "a.png".
     */
    private fun resolveUserLogo(ad: JobAd, employerDetails: JobAdEmployerDetails?): String? =
        employerDetails?.logoUrl?.takeIf { it.isNotEmpty() } ?: ad.userLogo

    suspend operator fun invoke(
        ad: JobAd,
        jobAdRecommendations: JobAdRecommendations,
        employerDetails: JobAdEmployerDetails?,
    ): Result<JobAdAdditionalData> {
        val userLogo = resolveUserLogo(ad, employerDetails)
        // Missing employer details count as having no profile.
        val hasProfile = employerDetails?.hasProfile ?: false
        val newAd = setAdditionalDataForAdUseCase.setAdditionalData(
            jobAd = ad,
            userLogo = userLogo,
            hasProfile = hasProfile,
        )

        val updatedSameEmployerRecommendations = setAdditionalDataForAdsFromTheSameEmployerUseCase
            .setAdditionalDataForAds(
                jobAdRecommendationsList = jobAdRecommendations.sameCompanyAds,
                userLogo = userLogo,
                hasProfile = hasProfile,
                companyName = ad.resolveCompanyName(
                    companyNameFromPosting = employerDetails?.postingCompanyName,
                    companyNameFromProfile = employerDetails?.companyName,
                ),
            )
        val updatedDifferentEmployersRecommendations = setAdditionalDataForAdsFromDifferentEmployersUseCase(
            recommendations = jobAdRecommendations.sameCategoryAds,
        )

        return Result.success(
            JobAdAdditionalData(
                jobAd = newAd,
                jobAdRecommendations = JobAdRecommendations(
                    sameCompanyAds = updatedSameEmployerRecommendations,
                    sameCategoryAds = updatedDifferentEmployersRecommendations,
                ),
            ),
        )
    }
}
