/*
 * Reports screen views and user actions on the public employer profile to Tracker2, attaching the
 * user and company ids to each. trackEmployerPublicProfileView has to be called first: it fetches
 * the user id and company segment through the use cases and caches them, with the company id and
 * socials, in fields the other methods read. Events sent before that call carry empty ids, an
 * empty segment and no socials.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui.helpers

import com.norravia.common.util.Tracker2
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetCompanySegmentUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetUserIdUseCase
import tracking.TrackingScope
import w40.addCompanyParams
import w40.addCompanySegment
import w40.addJobOfferId
import w40.addSocials
import w40.addSocialsName

internal class EmployerPublicProfileTracker(
    private val tracker: Tracker2,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getCompanySegmentUseCase: GetCompanySegmentUseCase,
) {
    /**
     * Filled by setDefaultParams; until then these hold empty values, and each later profile view
     * overwrites them.
     */
    private var userId: String = ""
    private var companyId: String = ""
    private var companySegment: String = ""
    private var socials: List<String> = emptyList()

    fun trackOpenCompanyWebsite() {
        tracker.trackEvent("company_site_open_website") {
            trackCompanyEvent()
            addSocials(socials)
        }
    }

    fun trackOpenCompanySocials(
        socialsName: String,
    ) {
        tracker.trackEvent("company_site_social_link") {
            trackCompanyEvent()
            addSocialsName(socialsName)
            addSocials(socials)
        }
    }

    fun trackHiringProcessTabClick() {
        tracker.trackEvent("company_site_hiring_process_tab_click") {
            trackCompanyEvent()
            // The company segment is sent only with this event.
            addCompanySegment(companySegment)
        }
    }

    fun trackAddEmployerToObserved() {
        tracker.trackEvent("company_site_favourite_save") {
            trackCompanyEvent()
        }
    }

    fun trackRemoveEmployerFromObserved() {
        tracker.trackEvent("company_site_favourite_delete") {
            trackCompanyEvent()
        }
    }

    suspend fun trackEmployerPublicProfileView(
        companyId: String,
        socials: List<String>,
    ) {
        // Runs before trackView, so the view event already carries the fetched user id and this
        // company's id.
        setDefaultParams(companyId, socials)
        tracker.trackView("company_site") {
            trackCompanyEvent()
            // Qualified to read the cached field, which the socials parameter shadows here; after
            // setDefaultParams both hold the same list.
            addSocials(this@EmployerPublicProfileTracker.socials)
        }
    }

    fun trackOpenJobOffersListingScreen() {
        tracker.trackEvent("company_site_listing_click") {
            trackCompanyEvent()
        }
    }

    fun trackOpenJobOffer(
        jobOfferId: String,
    ) {
        tracker.trackEvent("ad_click") {
            trackCompanyEvent()
            addJobOfferId(jobOfferId)
        }
    }

    fun trackFeedbackClick() {
        tracker.trackEvent("company_site_feedback_click") {
            trackCompanyEvent()
        }
    }

    /**
     * Adds the cached userId and companyId; every event and the view call it.
     */
    private fun TrackingScope.trackCompanyEvent() {
        addCompanyParams(userId, companyId)
    }

    // Stores the params shared by all subsequent company events
    private suspend fun setDefaultParams(
        companyId: String,
        socials: List<String>,
    ) {
        userId = getUserIdUseCase.getUserId()
        // A missing segment is kept as an empty string.
        companySegment = getCompanySegmentUseCase(companyId) ?: ""
        this.companyId = companyId
        this.socials = socials
    }
}
