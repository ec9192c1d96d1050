/*
 * Sends analytics hits for an employer's job offer listing through Tracker2, adding the user id
 * and employer id to every screen view and event. trackJobOffersScreenView first calls
 * setEmployerContext, which stores both ids in fields. Every other method reads those fields
 * later, so it should run after that context is set. Filter and offer events also add a city,
 * category or offer id inside the same tracking scope block.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.helpers

import com.norravia.common.util.Tracker2
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetUserIdUseCase
import tracking.TrackingScope
import offersdomain.CategoryItem
import offersdomain.City2
import w40.EmployerTracking

class EmployerJobOffersTracker(
    private val tracker: Tracker2,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    /**
     * Read by trackEmployerAction on every hit; until setEmployerContext runs, both keep their
     * initial values.
     */
    private var employerId = ""
    private var userId = ""

    fun setEmployerContext(employerId: String) {
        // The user id is fetched again on each call, so each new screen view records the current
        // user.
        this.userId = getUserIdUseCase.getUserId()
        this.employerId = employerId
    }

    fun trackJobOffersScreenView(employerId: String, offersIds: List<String>) {
        setEmployerContext(employerId)
        tracker.trackView("company_site_listing") {
            trackEmployerAction()
            EmployerTracking.setOffersIds(this, offersIds)
        }
    }

    fun trackOpenJobOffer(jobOfferId: String) {
        tracker.trackEvent("ad_click") {
            // Only the offer click passes true for cta; every other hit sends false.
            trackEmployerAction(isJobOffer = true)
            EmployerTracking.setJobOfferId(this, jobOfferId)
        }
    }

    fun trackSearchClick() {
        trackEvent("company_site_search_click")
    }

    fun trackSearchConfirm() {
        trackEvent("company_site_search_confirm")
    }

    fun trackCityFilterStart() {
        trackEvent("company_site_location_start")
    }

    fun trackCityFilterApplied(city: City2) {
        tracker.trackEvent("company_site_location_valid") {
            trackEmployerAction()
            EmployerTracking.setCity(this, city)
        }
    }

    fun trackCategoryFilterStart() {
        trackEvent("company_site_category_start")
    }

    fun trackCategoryFilterApplied(category: CategoryItem) {
        tracker.trackEvent("company_site_category_valid") {
            trackEmployerAction()
            EmployerTracking.setCategory(this, category)
        }
    }

    fun trackEvent(eventName: String) {
        tracker.trackEvent(eventName) {
            trackEmployerAction()
        }
    }

    /**
     * An extension on TrackingScope so it can be called inside the trackView and trackEvent
     * lambdas, handing over their receiver as the scope.
     */
    private fun TrackingScope.trackEmployerAction(isJobOffer: Boolean = false) {
        EmployerTracking.setEmployerParams(
            scope = this,
            userId = userId,
            employerId = employerId,
            cta = isJobOffer
        )
    }

}
