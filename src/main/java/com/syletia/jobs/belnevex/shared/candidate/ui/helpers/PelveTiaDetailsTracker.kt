/*
 * Sends analytics page views and events for the candidate application details screen.
 * candidateView stores the job offer params, the list position and the fetched employer segment.
 * Each later event reuses that state through baseParams and adds a touch point, most often the
 * label of a rate. Events fired before candidateView are built from null state, and each new
 * candidateView call overwrites it.
 */
package com.syletia.jobs.belnevex.shared.candidate.ui.helpers

import employer.analytics.candidateParams
import employer.analytics.employerSegmentParams
import employer.analytics.jobOfferParams
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import com.syletia.jobs.belnevex.shared.candidate.domain.model.JobApplicationAttachmentExtra
import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerSegmentUseCase
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams
import com.syletia.jobs.shared.tracker.AnalyticsTracker
import com.syletia.jobs.shared.tracker.touchPointParams

class PelveTiaDetailsTracker(
    private val tracker: AnalyticsTracker,
    private val getEmployerSegmentUseCase: GetEmployerSegmentUseCase,
) {

    /**
     * Shared state that setDefaultData writes and baseParams reads for every event.
     */
    private var trackingParams: JobOfferTrackingParams? = null
    private var employerSegment: String? = null
    private var position: Int? = null


    suspend fun candidateView(
        params: JobOfferTrackingParams?,
        position: Int?,
        rate: JobApplicationRate?,
    ) {
        // This must run before baseParams so that the page view carries this call's params and
        // segment.
        setDefaultData(params, position)
        val parameters = baseParams().apply {
            putAll(touchPointParams(rate?.rateLabel()))
        }
        tracker.trackPageView("amp_candidate_application", parameters)
    }

    /**
     * If prevRate is null or UNDEFINED, a cleared rating sends no event, because trackRatingUpdate
     * ignores those values.
     */
    fun trackRatingChange(prevRate: JobApplicationRate?, newRate: JobApplicationRate) {
        when (newRate) {
            // Clearing a rating is reported as the previously set rating
            JobApplicationRate.UNDEFINED -> trackRatingUpdate(prevRate, prevRate)
            else -> trackRatingUpdate(prevRate, newRate)
        }
    }

    /**
     * A null status or any other status sends nothing.
     */
    fun trackStatusChange(status: JobApplicationStatus?, rate: JobApplicationRate?) {
        when (status) {
            JobApplicationStatus.UNASSIGNED -> trackWithRate("candidate_unassigned", rate)
            JobApplicationStatus.REJECTED -> trackWithRate("candidate_reject", rate)
            JobApplicationStatus.FOR_CONTACT -> trackWithRate("candidate_forcontact", rate)
            else -> {
            }
        }
    }

    fun trackChangeStatusClick(rate: JobApplicationRate?) {
        trackWithRate("change_status_click", rate)
    }

    fun trackChatClick() {
        val parameters = baseParams().apply {
            // The touch point is the fixed "amp" value, not a rate label.
            putAll(touchPointParams("amp"))
        }
        tracker.trackEvent("amp_chat_click", parameters)
    }

    fun trackNoteNew(rate: JobApplicationRate?) {
        trackWithRate("amp_note_new", rate)
    }

    fun trackNoteEdit(rate: JobApplicationRate?) {
        trackWithRate("amp_note_edit", rate)
    }

    fun trackNoteDelete(rate: JobApplicationRate?) {
        trackWithRate("amp_note_delete", rate)
    }

    fun trackAttachmentDownload(attachmentExtra: JobApplicationAttachmentExtra?) {
        // CANDIDATE_PROFILE sends the "jobs" event key, not an "amp" one. Null or any other extra
        // falls back to the generic attachment event.
        when (attachmentExtra) {
            JobApplicationAttachmentExtra.CV -> trackAttachmentEvent("amp_download_cv")
            JobApplicationAttachmentExtra.CANDIDATE_PROFILE -> trackAttachmentEvent("jobs_download_cv")
            else -> trackAttachmentEvent("amp_download_attachment")
        }
    }

    fun trackPhoneReply() {
        val parameters = baseParams()
        tracker.trackEvent("employer_reply_phone_1step", parameters)
    }

    private fun trackAttachmentEvent(eventKey: String) {
        val parameters = baseParams().apply {
            putAll(touchPointParams("attachments_section"))
        }
        tracker.trackEvent(eventKey, parameters)
    }

    /**
     * A null or UNDEFINED rate adds a null touch point, because rateLabel has no label for it.
     */
    private fun trackWithRate(eventKey: String, rate: JobApplicationRate?) {
        val parameters = baseParams().apply {
            putAll(touchPointParams(rate?.rateLabel()))
        }
        tracker.trackEvent(eventKey, parameters)
    }

    private fun trackRatingUpdate(prevRate: JobApplicationRate?, rate: JobApplicationRate?) {
        // The event name comes from the new rate, and the touch point label comes from prevRate.
        // For example, moving from UNSURE to OK sends candidate_rating_ok with the touch point
        // "undecided".
        when (rate) {
            JobApplicationRate.OK -> trackWithRate("candidate_rating_ok", prevRate)
            JobApplicationRate.UNSURE -> trackWithRate("candidate_rating_undecided", prevRate)
            JobApplicationRate.NOT_OK -> trackWithRate("candidate_rating_notfitting", prevRate)
            else -> {
            }
        }
    }

    private fun baseParams(): MutableMap<String, Any?> {
        // Maps are merged in order: segment, then offer params, then position. A key that appears
        // in more than one map keeps the last value written.
        return employerSegmentParams(employerSegment).toMutableMap().apply {
            putAll(jobOfferParams(trackingParams))
            putAll(candidateParams(position))
        }
    }

    /**
     * UNDEFINED and any other unlisted rate have no label.
     */
    private fun JobApplicationRate.rateLabel(): String? {
        return when (this) {
            JobApplicationRate.OK -> "ok"
            JobApplicationRate.NOT_OK -> "not_fitting"
            JobApplicationRate.UNSURE -> "undecided"
            else -> null
        }
    }

    private suspend fun setDefaultData(params: JobOfferTrackingParams?, position: Int?) {
        trackingParams = params
        this.position = position
        // Suspends here while the segment is fetched. The offer params and position are already
        // replaced at this point, so they change before the segment does.
        employerSegment = getEmployerSegmentUseCase()
    }
}
