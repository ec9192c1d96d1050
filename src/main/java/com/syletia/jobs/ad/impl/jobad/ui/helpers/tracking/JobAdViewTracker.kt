/*
 * Reports the analytics events for one job ad screen view through JobAdTracker, using the ad
 * details, the same-category and same-company recommendations and an experiment check. The click,
 * page view and recommendation events always fire. The last-application, few-applies and
 * verified-employer events fire only when their conditions hold.
 */
package com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking

import lastsearch.LastSearchQueryChecker
import core.util.ExperimentHelper
import recommendations.JobAdRecommendations
import jobad.model2.JobAdDetails

class JobAdViewTracker(
    private val shouldReportCategoryChangeUseCase: LastSearchQueryChecker,
    private val experimentHelper: ExperimentHelper,
    private val jobAdTracker: JobAdTracker
) {

    fun trackJobAdView(
        jobAdDetails: JobAdDetails,
        jobAdRecommendations: JobAdRecommendations,
        isCrossCategoryRecommendationsEnabled: Boolean
    ) {
        jobAdTracker.trackAdClicked()
        jobAdTracker.trackPageViewAd(
            sameCategoryAds = jobAdRecommendations.sameCategoryAds.ads,
            sameCompanyAds = jobAdRecommendations.sameCompanyAds.ads,
            hasQuery = shouldReportCategoryChangeUseCase.hasQueryIfEnabled(
                isCrossCategoryRecommendationsEnabled
            )
        )
        jobAdTracker.trackRecommendedAds(sameCompanyAds = jobAdRecommendations.sameCompanyAds.ads)
        // The same-category list is tracked even when it is empty, while the same-company list in
        // the next call is not.
        jobAdTracker.trackRecommendedAdsViewed(
            ads = jobAdRecommendations.sameCategoryAds.ads,
            shouldTrackIfEmptyScreen = true
        )
        jobAdTracker.trackRecommendedAdsViewed(
            ads = jobAdRecommendations.sameCompanyAds.ads,
            shouldTrackIfEmptyScreen = false
        )

        if (jobAdDetails.lastApplication != null) {
            jobAdTracker.trackLastApplicationDatePresented()
        }

        if (jobAdDetails.isLessThanFiveAppliesCount) {
            jobAdTracker.trackLessThanFiveAppliesPresented()
        }

        // The badge counts as enabled when normalize returns any non-blank string for this key.
        val isVerifiedEmployerBadgeEnabled =
            experimentHelper.normalize("JOBS-5749").isNotBlank()
        // This is null when employer details are missing, and the strict true check below treats
        // that as not verified.
        val isEmployerVerified = jobAdDetails.jobAdEmployerDetails?.isEmployerVerified
        // The event fires only when the verification flag is true.
        if (isVerifiedEmployerBadgeEnabled && isEmployerVerified == true) {
            jobAdTracker.trackVerifiedEmployerBadgePresented()
        }
    }

    /**
     * create takes only the JobAdTracker; the other two constructor dependencies are not
     * parameters here.
     */
    interface Factory {
        fun create(
            jobAdTracker: JobAdTracker
        ): JobAdViewTracker
    }
}
