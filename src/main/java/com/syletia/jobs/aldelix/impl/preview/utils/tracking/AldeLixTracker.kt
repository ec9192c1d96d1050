/*
 * Records analytics events for CV parsing and for editing profile sections through a Tracker2.
 * Every event gets default params, an optional touch-point button, the CV file type and a user
 * status. setCvFileInfo stores the file type and apply outcome in mutable fields that each later
 * event reads, so it must run before the events that need them. Until then no filetype is sent and
 * the status is "jobs_cp". The companion extension addFileType is also used by
 * AldeLixUpdateTracker.
 */
package com.syletia.jobs.aldelix.impl.preview.utils.tracking

import tracking.TrackingScope
import analytics.addDefaultParams
import com.norravia.common.util.Tracker2
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixErrorStatus

class AldeLixTracker(private val tracker: Tracker2) {
    /**
     * Stays null until setCvFileInfo runs; while null, addFileType adds no filetype param.
     */
    private var cvFileType: String? = null
    private var applySuccess: Boolean = false

    /**
     * Overwrites both fields, so only events tracked after this call carry the new values.
     */
    fun setCvFileInfo(cvFileType: String, applySuccess: Boolean) {
        this.cvFileType = cvFileType
        this.applySuccess = applySuccess
    }

    companion object {
        /**
         * Prefixes the value, so "pdf" becomes "application/pdf"; null skips the param. It sits in
         * the companion so other trackers can reach it through with(AldeLixTracker).
         */
        fun TrackingScope.addFileType(value: String?) {
            value?.let { this.params()["filetype"] = "application/$it" }
        }
    }

    /**
     * When touchPointButton is null, no touch point is set. Status is "apply_success" only if the
     * last setCvFileInfo passed true, otherwise "jobs_cp".
     */
    fun trackDefaultJobUserStatusEvent(eventName: String, touchPointButton: String? = null) {
        tracker.trackEvent(eventName) {
            addDefaultParams(this)
            touchPointButton?.let { setTouchPointButton(this, it) }
            addFileType(cvFileType)
            setUserStatus(this, if (applySuccess) "apply_success" else "jobs_cp")
        }
    }

    fun trackParseCvClick() {
        trackDefaultJobUserStatusEvent("parse_cv_click")
    }

    fun trackParseCvFail(status: AldeLixErrorStatus?) {
        // Only a timeout gets its own label; null and every other status map to "error_invalid".
        val touchPointButton = when (status) {
            AldeLixErrorStatus.CV_PARSING_TIMEOUT -> "timeout"
            else -> "error_invalid"
        }
        trackDefaultJobUserStatusEvent(eventName = "parse_cv_fail", touchPointButton = touchPointButton)
    }

    fun trackParseCvReview() {
        trackDefaultJobUserStatusEvent("parse_cv_review")
    }

    fun trackParseCvReject(rightAfterAccept: Boolean) {
        // true gives touch point "at_parsing", false gives "when_parsed".
        trackDefaultJobUserStatusEvent("parse_cv_reject", if (rightAfterAccept) "at_parsing" else "when_parsed")
    }

    fun trackParseCvAccept() {
        trackDefaultJobUserStatusEvent("parse_cv_accept")
    }

    fun trackJobsEditBasicInfo() {
        trackDefaultJobUserStatusEvent("jobs_edit_basic_info")
    }

    fun trackJobsEditExperience() {
        trackDefaultJobUserStatusEvent("jobs_edit_experience")
    }

    fun trackJobsEditEducation() {
        trackDefaultJobUserStatusEvent("jobs_edit_education")
    }

    fun trackJobsEditDrivingLicence() {
        trackDefaultJobUserStatusEvent("jobs_edit_driving_licence")
    }

    fun trackJobsEditInterests() {
        trackDefaultJobUserStatusEvent("jobs_edit_interests")
    }

    fun trackJobsEditLanguage() {
        trackDefaultJobUserStatusEvent("jobs_edit_language")
    }

    fun trackJobsEditOther() {
        trackDefaultJobUserStatusEvent("jobs_edit_other")
    }

    fun trackJobsDeleteOther() {
        trackDefaultJobUserStatusEvent("jobs_delete_other")
    }
}
