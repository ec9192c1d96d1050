package com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking

import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.syletia.jobs.common.jobad.models.JobAd

/**
 * The job ad screen's tracking events (written from its callers, JobAdViewTracker and JobAdViewModel; the events'
 * sender is not in the tree): one tracker per screen, made by [JobAdTrackerFactory] for the shown ad.
 */
interface JobAdTracker {
    fun trackAdClicked()

    fun trackPageViewAd(sameCategoryAds: List<JobAd>, sameCompanyAds: List<JobAd>, hasQuery: Boolean)

    fun trackRecommendedAds(sameCompanyAds: List<JobAd>)

    fun trackRecommendedAdsViewed(ads: List<JobAd>, shouldTrackIfEmptyScreen: Boolean)

    fun trackLastApplicationDatePresented()

    fun trackLessThanFiveAppliesPresented()

    fun trackVerifiedEmployerBadgePresented()

    fun trackReplyChatClicked()

    fun trackReplyChatSentClicked()

    fun trackCompanyInfoSectionClicked(touchPointButton: String)

    fun trackMapLocationClicked()

    fun trackLastApplicationDateClicked()

    fun trackRecommendedAdClicked()

    fun trackShareAdClicked()

    interface JobAdTrackerFactory {
        fun create(
            jobAd: JobAd,
            resolvedAdPosition: Int?,
            isRelatedAd: Boolean,
            trackingParams: JobsAdTrackingParams?,
        ): JobAdTracker
    }
}
