/*
 * Enriches a recommendation list whose ads come from various employers. It gathers employer uuids
 * and ad ids and fetches additional data for them in one call. It then applies each employer's
 * logo, profile flag and company name to that employer's ads. Finally it passes the result through
 * SetCompanyNamesForAdsUseCase with posting company names keyed by ad id, and a failed fetch
 * leaves the ads unchanged.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import com.syletia.jobs.ad.impl.jobad.domain.employers.usecase.GetJobAdAdditionalDataUseCase
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.model.EmployerData
import app.jobad.user.JobAdUserUpdater
import recommendations.AdsRecommendationsList

class SetAdditionalDataForAdsFromDifferentEmployersUseCase(
    private val getJobAdAdditionalDataUseCase: GetJobAdAdditionalDataUseCase,
    private val setCompanyNamesForAdsUseCase: SetCompanyNamesForAdsUseCase,
) {

    suspend operator fun invoke(
        recommendations: AdsRecommendationsList,
    ): AdsRecommendationsList =
        recommendations.copy(ads = setEmployersData(recommendations.ads))

    private fun applyAdditionalData(jobAd: JobAd, employerData: EmployerData?): JobAd {
        var current = jobAd
        // Ads with no employer entry keep their current details.
        if (employerData != null) {
            current = JobAdUserUpdater.withContactDetails(
                jobAd = current,
                userLogo = employerData.employerLogoUrl,
                hasProfile = employerData.hasProfile,
                companyName = employerData.companyName,
            ) ?: current
        }
        return current
    }

    private suspend fun setEmployersData(jobAds: List<JobAd>): List<JobAd> {
        val employerIds = jobAds.mapNotNull {
            it.user.uuid
        }
        val adIds = jobAds.map { it.id }
        if (employerIds.isEmpty() && adIds.isEmpty()) {
            return jobAds
        }

        // A failed result becomes null here, and the original ads are then returned.
        val additionalData = getJobAdAdditionalDataUseCase(employerIds, adIds)
            .getOrNull()

        if (additionalData != null) {
            // Logos and profile flags are applied before company names because the name step
            // reuses each ad's current logo and profile flag.
            val adsListWithLogoUrls = jobAds.map { ad ->
                applyAdditionalData(
                    jobAd = ad,
                    employerData = additionalData.employers[ad.user.uuid],
                )
            }

            return setCompanyNamesForAdsUseCase.setCompanyNames(
                adsListWithLogoUrls,
                additionalData.postingCompanyNames,
            ) ?: jobAds
        }

        return jobAds
    }
}
