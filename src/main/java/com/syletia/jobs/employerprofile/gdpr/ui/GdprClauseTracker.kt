/*
 * Sends GDPR clause interaction events through Tracker2, tagging each event with the stored user,
 * category path and posting ids. setCategory, or trackGdprViewed, which calls it, fills the shared
 * fields. The other track methods reuse whatever values were stored last, so events sent before
 * any setCategory call carry empty strings. Inside each trackEvent block, the event scope goes to
 * EmployerTracking.applyPostingParams together with those fields.
 */
package com.syletia.jobs.employerprofile.gdpr.ui

import categories.CategoriesProvider
import com.norravia.common.util.Tracker2
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetUserIdUseCase
import tracking.TrackingScope
import w40.EmployerTracking

class GdprClauseTracker(
    private val tracker: Tracker2,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val categoryProvider: CategoriesProvider,
) {

    /**
     * These fields start empty and change only in setCategory, so they persist across later
     * events.
     */
    private var userId: String = ""
    private var categoryId: String = ""
    private var firstSubcategory: String = ""
    private var secondSubcategory: String = ""
    private var thirdSubcategory: String = ""
    private var postingId: String = ""

    private fun sendEvent(event: TrackingScope) {
        EmployerTracking.applyPostingParams(
            trackingScope = event,
            userId = userId,
            categoryId = categoryId,
            firstSubcategory = firstSubcategory,
            secondSubcategory = secondSubcategory,
            thirdSubcategory = thirdSubcategory,
            postingID = postingId,
        )
    }

    fun setCategory(categoryId: String, postingId: String) {
        loadUserId()

        // An unknown category gives a null cat, which leaves all three subcategory fields empty.
        val cat = categoryProvider.getCategoryField(categoryId)
        // Up to three levels of the category path fill the subcategory fields
        val path: List<String>? = cat?.pathIds?.toList()

        this.categoryId = categoryId
        // For example, a two-id path fills the first and second fields and leaves the third empty.
        firstSubcategory = path?.getOrNull(0) ?: ""
        secondSubcategory = path?.getOrNull(1) ?: ""
        thirdSubcategory = path?.getOrNull(2) ?: ""

        this.postingId = postingId

    }

    /**
     * The user id is fetched again on every setCategory call rather than once.
     */
    private fun loadUserId() {
        userId = getUserIdUseCase.getUserId()
    }

    fun trackGdprClick() {
        tracker.trackEvent("posting_module_job_gdpr_click") { sendEvent(this) }
    }

    fun trackGdprInputFinished() {
        tracker.trackEvent("posting_module_job_gdpr_valid") { sendEvent(this) }
    }

    fun trackGdprSaveChecked() {
        tracker.trackEvent("posting_module_job_save_gdpr") { sendEvent(this) }
    }

    fun trackGdprSaveUnchecked() {
        tracker.trackEvent("posting_module_job_unsave_gdpr") { sendEvent(this) }
    }

    /**
     * Sending the view event after this refresh lets later click and save events carry the same
     * category and posting.
     */
    fun trackGdprViewed(categoryId: String, postingId: String) {
        setCategory(categoryId, postingId)
        tracker.trackEvent("posting_module_job_gdpr_view") { sendEvent(this) }
    }
}
