/*
 * Turns candidate-profile UI actions into named events and page views sent through Tracker2. Most
 * methods pick a fixed event name from a boolean, an index or a value and pass it straight on. The
 * ad and application variants instead fill a tracking scope with an ad, ad id, category L3 id,
 * touch points and jobs user status. Tab tracking runs trackTabChange, then trackTabSelected, then
 * trackTabClick, so the click event is sent before the page view. The only shared state is
 * categoryName, which is read by trackRecommendations.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import categories.CategoriesProvider
import app.jobs.model.CandidateProfileRecommendation
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter.CandidateProfileTabs
import tracking.addAd
import dl.addAdId
import tracking.addJobsUserStatus
import profile.ProfilePageFragment

class CandidateProfileTracker(
    private val baseTracker: Tracker2,
    private val categoriesProvider: CategoriesProvider
) {
    /**
     * Computed once on first access and cached for the tracker's lifetime, so a null result is
     * kept too if the categories are not loaded yet.
     */
    private val categoryName by lazy { findCategoryName() }

    // First level-1 category flagged as a jobs category.
    private fun findCategoryName(): String? {
        // Returns the matching category's id, not a display name; null when the categories value
        // is unset or no level-1 jobs category exists.
        return categoriesProvider.getCategories().value?.find { it.isJobCategory && it.level == 1 }?.id
    }

    /**
     * true selects the edit event and false the add event; the other boolean helpers below follow
     * the same pattern.
     */
    fun trackPreferredPosition(edit: Boolean) {
        baseTracker.trackEvent(
            if (edit) "jobs_edit_preferred_position" else "jobs_add_preferred_position",
        )
    }

    fun trackPreferredSalary(edit: Boolean) {
        baseTracker.trackEvent(
            if (edit) "jobs_edit_preferred_salary" else "jobs_add_preferred_salary",
        )
    }

    fun trackNamedEvent(trackName: String, touchPointButtonValue: String?) {
        baseTracker.trackEvent(trackName, touchPointButton = touchPointButtonValue)
    }

    /**
     * Every argument after name is optional.
     */
    fun trackEventWithAd(
        name: String,
        ad: Ad? = null,
        adId: String? = null,
        categoryL3Id: String? = null,
        touchPointButtonValue: String? = null,
        touchPointPageValue: String? = null,
        jobsUserStatus: String? = null,
    ) {
        baseTracker.trackWithScope(name) {
            addAd(ad)
            addAdId(adId)
            setCategoryL3Id(categoryL3Id)
            // Touch points are set only when given; ad, ad id, category and user status are passed
            // on even when null.
            touchPointButtonValue?.let { this.setTouchPointButton(it) }
            touchPointPageValue?.let { this.setTouchPointPage(it) }
            addJobsUserStatus(jobsUserStatus)
        }
    }

    fun trackApplicationEvent(
        name: String,
        application: JobsApplication? = null,
        touchPointPageValue: String? = null
    ) {
        // The application's categoryId becomes the category L3 id; a null application leaves both
        // ad id and category null.
        trackEventWithAd(name, adId = application?.adId, categoryL3Id = application?.categoryId, touchPointPageValue = touchPointPageValue)
    }

    fun trackPreferredTime(edit: Boolean) {
        baseTracker.trackEvent(
            if (edit) "jobs_edit_preferred_time" else "jobs_add_preferred_time",
        )
    }

    fun trackPreferredTimeSelection(selected: Boolean) {
        baseTracker.trackEvent(
            if (selected) "jobs_select_preferred_time" else "jobs_deselect_preferred_time",
        )
    }

    fun trackPageView(name: String) {
        baseTracker.trackPage(name)
    }

    fun trackPageWithTouchPoint(name: String, touchPointButtonValue: String?) {
        baseTracker.trackPage(name) {
            touchPointButtonValue?.let { this.setTouchPointButton(it) }
        }
    }

    fun trackPageWithApplication(name: String, application: JobsApplication? = null, touchPointPageValue: String? = null, ad: Ad? = null) {
        // touchPointPageValue and ad are passed by position, so this call relies on
        // trackPageWithAd keeping that parameter order.
        trackPageWithAd(name, adId = application?.adId, categoryL3Id = application?.categoryId, touchPointPageValue, ad)
    }

    fun trackPageWithAd(name: String, adId: String? = null, categoryL3Id: String? = null, touchPointPageValue: String? = null, ad: Ad? = null) {
        baseTracker.trackPage(name) {
            addAd(ad)
            addAdId(adId)
            setCategoryL3Id(categoryL3Id)
            touchPointPageValue?.let { this.setTouchPointPage(it) }
        }
    }

    /**
     * A read tooltip is sent as a plain event; an unread one goes through the tracker's tooltip
     * event.
     */
    fun trackTooltipPreferences(read: Boolean) {
        if (read) {
            baseTracker.trackEvent("jobs_tooltip_preferences_read")
        } else {
            baseTracker.trackTooltipEvent("jobs_tooltip_preferences")
        }
    }

    /**
     * Only the "more" variant tags the button touch point, with jobs_my_cp.
     */
    fun trackAddPreferences(more: Boolean) {
        baseTracker.trackEvent(
            if (more) "jobs_add_more_preferences" else "jobs_add_preferences",
            touchPointButton = if (more) "jobs_my_cp" else null
        )
    }

    /**
     * Does nothing without a profile page; a null or empty list is tracked as the zero-results
     * page.
     */
    fun trackRecommendations(profilePage: ProfilePageFragment?, recommendations: List<CandidateProfileRecommendation>?) {
        if (profilePage == null) {
            return
        }

        if (recommendations.isNullOrEmpty()) {
            baseTracker.trackPage("jobs_recommendations_zero_results") {
                setCategoryL3Id(categoryName)
            }
        } else {
            baseTracker.trackPage("jobs_recommendations") {
                // List.toString gives brackets and comma-space separators, e.g. ads a1 from s and
                // b2 from t give "[a1:s, b2:t]".
                setTouchPointButton(recommendations.map { "${it.adId}:${it.source}" }.toString())
                setCategoryL3Id(categoryName)
            }
        }
    }

    fun trackTabChange(previous: Int?, index: Int, trackClick: Boolean = true, touchPointButton: String? = null) {
        // Tracks only a real switch: with no known previous tab, or when the same tab is chosen
        // again, nothing is sent; previous 0 and index 2 tracks tab 2.
        if (previous != null && previous != index) {
            trackTabSelected(index, trackClick, touchPointButton)
        }
    }

    fun trackTabClick(index: Int, trackClick: Boolean) {
        // The index is looked up by enum ordinal, so it must be within
        // CandidateProfileTabs.values() or the lookup throws, and reordering the enum changes the
        // tracked names. The when is exhaustive, so a new tab constant must be mapped here before
        // the code compiles.
        if (trackClick) baseTracker.trackEvent(
            when (CandidateProfileTabs.values()[index]) {
                CandidateProfileTabs.DASHBOARD_TAB -> "jobs_dashboard_click"
                CandidateProfileTabs.PROFILE_TAB -> "jobs_cp_click"
                CandidateProfileTabs.PREFERENCES_TAB -> "jobs_preferences_click"
                CandidateProfileTabs.APPLICATIONS_TAB -> "jobs_applications_click"
            }
        )
    }

    fun trackTabSelected(index: Int, trackClick: Boolean = true, touchPointButton: String? = null) {
        // The optional click event goes first, then the page view; touchPointButton is attached
        // only to the page view.
        trackTabClick(index, trackClick)
        baseTracker.trackPage(
            when (CandidateProfileTabs.values()[index]) {
                CandidateProfileTabs.DASHBOARD_TAB -> "jobs_dashboard"
                CandidateProfileTabs.PROFILE_TAB -> "jobs_cp"
                CandidateProfileTabs.PREFERENCES_TAB -> "jobs_preferences"
                CandidateProfileTabs.APPLICATIONS_TAB -> "jobs_applications"
            }
        ) {
            touchPointButton?.let { this.setTouchPointButton(it) }
        }
    }

    // Maps the profile completion percentage to a tracking label.
    internal fun fillLevelLabel(index: Int): String {
        // Ranges are inclusive: 0 gives no_cp, 20 gives less_than_35, 75 still gives
        // between_35_and_75, and anything above 75 or below 0 reaches else.
        return when (index) {
            0 -> "no_cp"
            in 1..34 -> "less_than_35_filled_cp"
            in 35..75 -> "between_35_and_75_filled_cp"
            else -> "at_least_75_filled_cp"
        }
    }

    fun trackAdClick(adId: String, source: String, touchPointButtonValue: String? = null) {
        // ad_reason carries a cp| prefix, so source feed becomes "cp|feed"; the touch point page
        // is always cp.
        baseTracker.trackEventWithParams(
            event = "ad_click",
            params = arrayOf("ad_id" to adId, "ad_reason" to "cp|$source"),
            touchPointPage = "cp",
            touchPointButton = touchPointButtonValue)
    }

    fun trackCpPopupTouch(touchPointButtonValue: String?) {
        // The button value is sent as an ordinary parameter named touch_point_button, even when it
        // is null.
        baseTracker.trackEventWithParam(
            event = "jobs_cp_popup",
            "touch_point_button" to touchPointButtonValue)
    }

    fun trackCpCompletion(filledProgressLevel: Int, touchPointButtonValue: String?) {
        // Only exactly 0 and exactly 100 have their own events; 40, or any other value including
        // those above 100, gives jobs_complete_cp.
        val trackId = when (filledProgressLevel) {
            0 -> "jobs_create_cp"
            100 -> "jobs_see_cp"
            else -> "jobs_complete_cp"
        }
        baseTracker.trackEvent(trackId, touchPointButton = touchPointButtonValue)
    }

    fun trackTooltipCp(read: Boolean) {
        if (read) {
            baseTracker.trackEvent("jobs_tooltip_cp_read")
        } else {
            baseTracker.trackTooltipEvent("jobs_tooltip_cp")
        }
    }

    fun trackEventByName(name: String) {
        baseTracker.trackEvent(name)
    }

    /**
     * Same as trackEventWithAd but without the ad, ad id and category fields.
     */
    fun trackEvent(
        name: String,
        touchPointPageValue: String? = null,
        touchPointButtonValue: String? = null,
        jobsUserStatus: String? = null,
    ) {
        baseTracker.trackWithScope(name) {
            touchPointButtonValue?.let { this.setTouchPointButton(it) }
            touchPointPageValue?.let { this.setTouchPointPage(it) }
            addJobsUserStatus(jobsUserStatus)
        }
    }

    fun trackBasicInfo(edit: Boolean) {
        baseTracker.trackEvent(if (edit) "jobs_edit_basic_info" else "jobs_add_basic_info")
    }

    fun trackPreferredContract(edit: Boolean) {
        baseTracker.trackEvent(
            if (edit) "jobs_edit_preferred_contract" else "jobs_add_preferred_contract",
        )
    }

    fun trackPreferredContractSelection(selected: Boolean) {
        baseTracker.trackEvent(
            if (selected) "jobs_select_preferred_contract" else "jobs_deselect_preferred_contract",
        )
    }

    fun trackDrivingLicence(edit: Boolean) {
        baseTracker.trackEvent(
            if (edit) "jobs_edit_driving_licence" else "jobs_add_driving_licence"
        )
    }

    fun trackDrivingLicenceSelection(selected: Boolean) {
        baseTracker.trackEvent(
            if (selected) "jobs_select_driving_licence" else "jobs_deselect_driving_licence"
        )
    }

    fun trackEducation(index: Int) {
        // -1 selects the add event and any other index the edit event; trackExperience and
        // trackLanguage use the same rule.
        baseTracker.trackEvent(if (index == -1) "jobs_add_education" else "jobs_edit_education")
    }

    fun trackExperience(index: Int) {
        baseTracker.trackEvent(
            if (index == -1) "jobs_add_experience" else "jobs_edit_experience",
        )
    }

    fun trackInterests(edit: Boolean) {
        baseTracker.trackEvent(if (edit) "jobs_edit_interests" else "jobs_add_interests")
    }

    fun trackLanguage(index: Int) {
        baseTracker.trackEvent(if (index == -1) "jobs_add_language" else "jobs_edit_language")
    }

    fun trackPreferredLocation(edit: Boolean) {
        baseTracker.trackEvent(
            if (edit) "jobs_edit_preferred_location" else "jobs_add_preferred_location"
        )
    }

    fun trackOther(edit: Boolean) {
        baseTracker.trackEvent(if (edit) "jobs_edit_other" else "jobs_add_other")
    }

    /**
     * Unlike trackNamedEvent, the button here is non-null, so it is always sent.
     */
    fun trackEventWithTouchPoint(name: String, touchPointButton: String) {
        baseTracker.trackEvent(name, touchPointButton = touchPointButton)
    }

    companion object
}
