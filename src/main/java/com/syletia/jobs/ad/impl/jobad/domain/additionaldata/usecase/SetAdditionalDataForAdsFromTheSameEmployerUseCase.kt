/*
 * Applies one employer's logo, profile flag and company name to every ad in a recommendation list
 * whose ads all share that employer, copying the list with the mapped ads in their original order.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import app.jobad.user.JobAdUserUpdater
import recommendations.AdsRecommendationsList

class SetAdditionalDataForAdsFromTheSameEmployerUseCase {

    fun setAdditionalDataForAds(
        jobAdRecommendationsList: AdsRecommendationsList,
        userLogo: String?,
        hasProfile: Boolean,
        companyName: String?,
    ): AdsRecommendationsList = jobAdRecommendationsList.copy(
        ads = jobAdRecommendationsList.ads.map { ad ->
            JobAdUserUpdater.withContactDetails(
                jobAd = ad,
                userLogo = userLogo,
                hasProfile = hasProfile,
                companyName = companyName,
            )
        },
    )
}
