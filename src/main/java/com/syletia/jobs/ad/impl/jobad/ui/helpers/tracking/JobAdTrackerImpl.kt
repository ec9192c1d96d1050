/*
 * Sends every job ad screen event through one Tracker2, after tagging it with the same ad context.
 * That context is the ad data, the optional list position, the related-ad flag, and the optional
 * similar and recommendation ids. Most methods are one-line calls to event(), which adds that
 * context and then any extra fields. The page view goes through trackPageView instead, with the
 * same context. The Factory builds one tracker per shown ad.
 */
package com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking

import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.norravia.common.util.Tracker2
import com.syletia.jobs.common.jobad.models.JobAd
import tracking.TrackingScope
import tracking.putNumber
import tracking.putString
import tracking.setAdData

/**
 * The job ad screen's events, sent through the app's [Tracker2] (written from [JobAdTracker]'s callers): each event
 * carries the shown ad, its position in the list it was opened from, whether it was a related ad and the tracking
 * params it was opened with.
 */
class JobAdTrackerImpl(
    private val tracker: Tracker2,
    private val jobAd: JobAd,
    private val resolvedAdPosition: Int?,
    private val isRelatedAd: Boolean,
    private val trackingParams: JobsAdTrackingParams?,
) : JobAdTracker {

    /**
     * A plain event like this carries only the ad context added by adParams.
     */
    override fun trackAdClicked() = event("ad_click")

    /**
     * This is the only method that reports a page view rather than an event. Ad id lists are sent
     * comma-joined, e.g. ids "7" and "9" become "7,9", and an empty list becomes "".
     */
    override fun trackPageViewAd(sameCategoryAds: List<JobAd>, sameCompanyAds: List<JobAd>, hasQuery: Boolean) {
        tracker.trackPageView("ad_page") {
            adParams()
            putString("same_category_ads", sameCategoryAds.joinToString(",") { it.id })
            putString("same_company_ads", sameCompanyAds.joinToString(",") { it.id })
            // has_query is stored as a raw Boolean in params and not through a put helper.
            params["has_query"] = hasQuery
        }
    }

    /**
     * Only the same-company ids are sent, comma-joined like the page view's lists.
     */
    override fun trackRecommendedAds(sameCompanyAds: List<JobAd>) = event("recommended_ads") {
        putString("same_company_ads", sameCompanyAds.joinToString(",") { it.id })
    }

    override fun trackRecommendedAdsViewed(ads: List<JobAd>, shouldTrackIfEmptyScreen: Boolean) {
        // An empty list is dropped unless the caller asks for it. With the flag true, the event is
        // sent with ads set to "".
        if (ads.isEmpty() && !shouldTrackIfEmptyScreen) return
        event("recommended_ads_viewed") { putString("ads", ads.joinToString(",") { it.id }) }
    }

    override fun trackLastApplicationDatePresented() = event("last_application_date_presented")

    override fun trackLessThanFiveAppliesPresented() = event("less_than_five_applies_presented")

    override fun trackVerifiedEmployerBadgePresented() = event("verified_employer_badge_presented")

    override fun trackReplyChatClicked() = event("reply_chat_click")

    override fun trackReplyChatSentClicked() = event("reply_chat_sent")

    /**
     * The touch point names the button that was tapped, and it is added after the ad context.
     */
    override fun trackCompanyInfoSectionClicked(touchPointButton: String) = event("company_info_click") {
        touchPoint(touchPointButton)
    }

    override fun trackMapLocationClicked() = event("map_location_click")

    override fun trackLastApplicationDateClicked() = event("last_application_date_click")

    override fun trackRecommendedAdClicked() = event("recommended_ad_click")

    override fun trackShareAdClicked() = event("share_ad_click")

    /**
     * The ad context is written before the caller's extra fields, and extra defaults to adding
     * nothing.
     */
    private fun event(name: String, extra: TrackingScope.() -> Unit = {}) {
        tracker.trackEvent(name) {
            adParams()
            extra()
        }
    }

    /**
     * Optional fields are left out rather than sent empty. A null position omits ad_position, and
     * a null trackingParams, or a null field inside it, omits the matching key.
     */
    private fun TrackingScope.adParams() {
        setAdData(jobAd.ad)
        resolvedAdPosition?.let { putNumber("ad_position", it) }
        params["is_related_ad"] = isRelatedAd
        trackingParams?.similarAds?.let { putString("similar_ads", it) }
        trackingParams?.recommendationIds?.let { putString("recommendation_ids", it) }
    }

    /**
     * One Tracker2 is shared by every tracker this factory creates. Only the per-ad values differ.
     */
    class Factory(private val tracker: Tracker2) : JobAdTracker.JobAdTrackerFactory {
        override fun create(
            jobAd: JobAd,
            resolvedAdPosition: Int?,
            isRelatedAd: Boolean,
            trackingParams: JobsAdTrackingParams?,
        ): JobAdTracker = JobAdTrackerImpl(tracker, jobAd, resolvedAdPosition, isRelatedAd, trackingParams)
    }
}
