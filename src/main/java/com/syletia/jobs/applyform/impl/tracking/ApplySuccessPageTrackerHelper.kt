/*
 * Sends analytics for the screen shown after a job application. Each public method turns one user
 * action or dialog view into a named event on the injected Tracker2, filled with data from the
 * single JobAd given at creation. Dagger supplies the tracker, and the assisted Factory supplies
 * the JobAd. Public methods pass through a few private builders: one for ad-bearing page views,
 * two overloads for ad-bearing events, one for the back-arrow ad click, and one for
 * profile-editing events that only set the touch-point page. No state is kept beyond the two
 * constructor fields, so calls can come in any order.
 */
package com.syletia.jobs.applyform.impl.tracking

import analytics.AdAnalytics
import tracking.TrackingScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.syletia.jobs.common.jobad.models.JobAd
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.AnalyticsAttributes
import app.jobs.model.CandidateProfileRecommendation

/**
 * The JobAd is fixed for the life of an instance, so a different ad needs a new helper from
 * Factory.
 */
class ApplySuccessPageTrackerHelper @AssistedInject constructor(
    private val baseTracker: Tracker2,
    @Assisted private val jobAd: JobAd,
) {

    @AssistedFactory
    interface Factory {
        fun create(
            jobAd: JobAd
        ): ApplySuccessPageTrackerHelper
    }

    fun trackApplySuccess(filledCpSections: Int) {
        val ad = jobAd.ad
        // Sent as a page view named jobs_apply_success, with apply_form as the touch-point page
        // and the profile-fill bucket as the touch-point button; for example, 40 filled sections
        // gives "between_35_and_75_filled_cp".
        trackPageWithAd("jobs_apply_success", PAGE_APPLY_FORM, filledCpBucket(filledCpSections), ad)
    }

    fun trackApplySuccessBackArrow() {
        val ad = jobAd.ad
        // The ad id is interpolated, so the source text is "apply_success|" followed by the id.
        val source = "apply_success|${ad.id}"
        // Recorded as an ad_click on the same ad, not as a page event, with the source tying the
        // click to this screen.
        trackAdClick(ad, source, PAGE_APPLY_SUCCESS, "apply_success_back_arrow")
    }

    fun trackContinueSearchClick() {
        // Only the second trackEventWithAd overload has jobsUserStatus, so that overload handles
        // this call; it passes adId and catl3Id as null instead of reading the id from the ad.
        trackEventWithAd(
            "continue_search_click",
            jobAd.ad,
            touchPointPage = PAGE_APPLY_SUCCESS,
            jobsUserStatus = "job_seeker"
        )
    }

    fun trackApplicationsClick() {
        // A non-null Ad is more specific than Ad?, so this call resolves to the first overload,
        // which also sets the ad id from ad.id.
        trackEventWithAd("jobs_applications_click", jobAd.ad, touchPointPage = PAGE_APPLY_SUCCESS)
    }

    /** The candidate profile opened from the page ("jobs_cp_click", as the jobs menu names it). */
    fun trackCandidateProfileClicked() {
        trackEventWithAd("jobs_cp_click", jobAd.ad, touchPointPage = PAGE_APPLY_SUCCESS)
    }

    fun trackViewMoreRecos() {
        // This resolves to the first overload, so the third positional argument is the touch-point
        // button; in the second overload that slot would be adId.
        trackEventWithAd("jobs_click", jobAd.ad, VIEW_MORE_RECOS_BUTTON, PAGE_APPLY_SUCCESS)
    }

    fun trackPreferredLocationEdit(isReplacing: Boolean) {
        // true sends the edit event and false the add event; the driving licence, experience and
        // language methods below follow the same split.
        if (isReplacing) {
            trackApplySuccessPage("jobs_edit_preferred_location")
        } else {
            trackApplySuccessPage("jobs_add_preferred_location")
        }
    }

    fun trackDrivingLicenceEdit(isReplacing: Boolean) {
        if (isReplacing) {
            trackApplySuccessPage("jobs_edit_driving_licence")
        } else {
            trackApplySuccessPage("jobs_add_driving_licence")
        }
    }

    fun trackExperienceEdit(isReplacing: Boolean) {
        if (isReplacing) {
            trackApplySuccessPage("jobs_edit_experience")
        } else {
            trackApplySuccessPage("jobs_add_experience")
        }
    }

    fun trackLanguageEdit(isReplacing: Boolean) {
        if (isReplacing) {
            trackApplySuccessPage("jobs_edit_language")
        } else {
            trackApplySuccessPage("jobs_add_language")
        }
    }

    fun trackNoExperience(isDeleting: Boolean) {
        // true, the user marking the section as not applicable, sends the no_ event; false sends
        // the matching save_ event.
        if (isDeleting) {
            trackApplySuccessPage("jobs_no_experience")
        } else {
            trackApplySuccessPage("jobs_save_experience")
        }
    }

    fun trackNoLanguage(isDeleting: Boolean) {
        if (isDeleting) {
            trackApplySuccessPage("jobs_no_language")
        } else {
            trackApplySuccessPage("jobs_save_language")
        }
    }

    fun trackNoDrivingLicence(isDeleting: Boolean) {
        if (isDeleting) {
            trackApplySuccessPage("jobs_no_driving_licence")
        } else {
            trackApplySuccessPage("jobs_save_driving_licence")
        }
    }

    fun trackCancelExperience() {
        trackApplySuccessPage("jobs_cancel_experience")
    }

    fun trackCancelLanguage() {
        trackApplySuccessPage("jobs_cancel_language")
    }

    fun trackCancelDrivingLicence() {
        trackApplySuccessPage("jobs_cancel_driving_licence")
    }

    fun trackSelectInputOther() {
        trackApplySuccessPage("jobs_select_input_other")
    }

    fun trackSelectOther() {
        trackApplySuccessPage("jobs_select_other")
    }

    fun trackDeleteOther() {
        trackApplySuccessPage("jobs_delete_other")
    }

    fun trackSaveOther() {
        trackApplySuccessPage("jobs_save_other")
    }

    fun trackPageViewDialogDeleteExperience() {
        // Uses trackPage rather than track because this records the delete dialog being shown,
        // with only the touch-point page set.
        baseTracker.trackPage("jobs_delete_experience") { trackingScope ->
            trackingScope.setTouchPointPage(PAGE_APPLY_SUCCESS)
        }
    }

    fun trackDeleteExperiencePopup(selectYes: Boolean) {
        // Records the user's answer in the delete-experience dialog: true is yes, false is no.
        if (selectYes) {
            trackApplySuccessPage("jobs_delete_experience_popup_yes")
        } else {
            trackApplySuccessPage("jobs_delete_experience_popup_no")
        }
    }

    fun trackPageViewDialogDeleteLanguages() {
        baseTracker.trackPage("jobs_delete_language") { trackingScope ->
            trackingScope.setTouchPointPage(PAGE_APPLY_SUCCESS)
        }
    }

    fun trackDeleteLanguagePopup(selectYes: Boolean) {
        if (selectYes) {
            trackApplySuccessPage("jobs_delete_language_popup_yes")
        } else {
            trackApplySuccessPage("jobs_delete_language_popup_no")
        }
    }

    fun trackDrivingLicenceSelection(isChecked: Boolean) {
        // true means the licence checkbox was ticked, so the select event is sent; false sends
        // deselect.
        if (isChecked) {
            trackApplySuccessPage("jobs_select_driving_licence")
        } else {
            trackApplySuccessPage("jobs_deselect_driving_licence")
        }
    }

    fun trackSavePreferredLocation() {
        trackApplySuccessPage("jobs_save_preferred_location")
    }

    fun trackCancelPreferredLocation() {
        trackApplySuccessPage("jobs_cancel_preferred_location")
    }

    /** The first recommended job ads shown after applying (ad id; no source is known for them here). */
    fun trackRecommendedAds(recommendedAds: List<JobAd>) = trackEventRecommendedAds(
        recommendedAds.map { CandidateProfileRecommendation(it.id, "", null, it.title, null, null, null, null) },
    )

    fun trackEventRecommendedAds(recommendedAdsList: List<CandidateProfileRecommendation>) {
        // An empty list sends a separate zero-results event with no button value. Both branches
        // use the jobs_apply_success page constant rather than apply_success, and both set the
        // count to 1 whatever the list size.
        if (recommendedAdsList.isEmpty()) {
            baseTracker.track("jobs_recommendations_zero_results") { trackingScope ->
                trackingScope.setTouchPointPage(PAGE_JOBS_APPLY_SUCCESS)
                trackingScope.setCategory(jobAd.categoryId)
                AnalyticsAttributes.setCount(trackingScope, 1)
            }
        } else {
            baseTracker.track("jobs_recommendations") { trackingScope ->
                trackingScope.setTouchPointPage(PAGE_JOBS_APPLY_SUCCESS)
                trackingScope.setCategory(jobAd.categoryId)
                AnalyticsAttributes.setCount(trackingScope, 1)
                // Each entry becomes "adId:source" inside Kotlin's list format; two ads with ids 1
                // and 2 from trackRecommendedAds, whose source is "", give "[1:, 2:]".
                trackingScope.setTouchPointButton(recommendedAdsList.map { "${it.adId}:${it.source}" }.toString())
            }
        }
    }

    private fun trackPageWithAd(
        pageName: String,
        touchPointPage: String?,
        touchPointButton: String?,
        ad: Ad
    ) {
        // Null touch points are skipped rather than written. The scope's page name is always set
        // to apply_success, whatever pageName is.
        baseTracker.trackPage(pageName) { trackingScope ->
            AdAnalytics.setAd(trackingScope, ad)
            AdAnalytics.setAdId(trackingScope, ad.id)
            touchPointPage?.let { trackingScope.setTouchPointPage(it) }
            touchPointButton?.let { trackingScope.setTouchPointButton(it) }
            trackingScope.setPageName(PAGE_APPLY_SUCCESS)
        }
    }

    /**
     * Sets both the ad and its id from the same non-null Ad; touch points are set only when given.
     */
    private fun trackEventWithAd(event: String, ad: Ad, touchPointButton: String? = null, touchPointPage: String? = null) {
        baseTracker.track(event) { trackingScope ->
            AdAnalytics.setAd(trackingScope, ad)
            AdAnalytics.setAdId(trackingScope, ad.id)
            touchPointButton?.let { trackingScope.setTouchPointButton(it) }
            touchPointPage?.let { trackingScope.setTouchPointPage(it) }
        }
    }

    private fun trackEventWithAd(
        event: String,
        ad: Ad? = null,
        adId: String? = null,
        catl3Id: String? = null,
        touchPointButton: String? = null,
        touchPointPage: String? = null,
        jobsUserStatus: String? = null,
    ) {
        // Unlike the first overload, ad, adId, category and user status are passed on even when
        // null; only the two touch points are skipped when null.
        baseTracker.track(event) { trackingScope ->
            AdAnalytics.setAd(trackingScope, ad)
            AdAnalytics.setAdId(trackingScope, adId)
            trackingScope.setCategory(catl3Id)
            touchPointButton?.let { trackingScope.setTouchPointButton(it) }
            touchPointPage?.let { trackingScope.setTouchPointPage(it) }
            AdAnalytics.setJobsUserStatus(trackingScope, jobsUserStatus)
        }
    }

    private fun trackAdClick(
        ad: Ad,
        source: String,
        touchPointPage: String,
        touchPointButton: String? = null
    ) {
        // The event name is always ad_click, and the touch-point page is required here, unlike the
        // button.
        baseTracker.track("ad_click") { trackingScope ->
            AdAnalytics.setAd(trackingScope, ad)
            AdAnalytics.setSource(trackingScope, source)
            touchPointButton?.let { trackingScope.setTouchPointButton(it) }
            trackingScope.setTouchPointPage(touchPointPage)
        }
    }

    /**
     * Only sets the touch-point page on the scope it is given; it sends nothing by itself.
     */
    private fun trackPageView(trackingScope: TrackingScope) {
        trackingScope.setTouchPointPage(PAGE_APPLY_SUCCESS)
    }

    private fun trackApplySuccessPage(event: String) {
        // These events carry no ad data, just the event name and the apply_success touch-point
        // page.
        baseTracker.track(event) { trackingScope ->
            trackPageView(trackingScope)
        }
    }

    /**
     * The ranges meet at the edges: 34 gives less_than_35, 35 and 75 both give between_35_and_75,
     * and 76 falls to at_least_75.
     */
    private fun filledCpBucket(filledCpSections: Int): String = when (filledCpSections) {
        0 -> "no_cp"
        in 1..34 -> "less_than_35_filled_cp"
        in 35..75 -> "between_35_and_75_filled_cp"
        else -> "at_least_75_filled_cp"
    }

    /**
     * Two page values coexist: apply_success for most events, and jobs_apply_success for the
     * recommendation events.
     */
    private companion object {
        const val PAGE_APPLY_SUCCESS = "apply_success"
        const val PAGE_APPLY_FORM = "apply_form"
        const val PAGE_JOBS_APPLY_SUCCESS = "jobs_apply_success"
        const val VIEW_MORE_RECOS_BUTTON = "view_more_recos_link"
    }
}
