/*
 * Records whether each CV profile section was saved, with one event per section and "_fail"
 * appended to the name when the save failed. It builds events the same way as AldeLixTracker:
 * default params, file type and user status. It keeps its own copy of the file info, so
 * setCvFileInfo must be called on this instance as well. Until that call no filetype is sent and
 * the status is "jobs_cp".
 */
package com.syletia.jobs.aldelix.impl.preview.utils.tracking

import analytics.addDefaultParams
import com.norravia.common.util.Tracker2

class AldeLixUpdateTracker(private val tracker: Tracker2) {
    /**
     * Null until setCvFileInfo runs; while null, no filetype param is added.
     */
    private var cvFileType: String? = null
    private var applySuccess = false

    fun setCvFileInfo(
        cvFileType: String,
        applySuccess: Boolean,
    ) {
        this.cvFileType = cvFileType
        this.applySuccess = applySuccess
    }

    /**
     * Unlike AldeLixTracker, no caller-supplied touch point is accepted here; it is always
     * "cv_parsing".
     */
    fun trackDefaultJobUserStatusEvent(eventName: String) {
        tracker.trackEvent(eventName) {
            addDefaultParams(this)
            setTouchPointButton(this, "cv_parsing")
            // with(AldeLixTracker) brings the companion's extension into scope; its receiver is
            // the TrackingScope of this lambda.
            with(AldeLixTracker) { addFileType(cvFileType) }
            // Reads the flag at send time, so the status reflects the latest setCvFileInfo call.
            setUserStatus(this, if (applySuccess) "apply_success" else "jobs_cp")
        }
    }

    /**
     * For example, success true sends "jobs_save_basic_info" and false sends
     * "jobs_save_basic_info_fail". Each save method below follows this pattern.
     */
    fun trackSaveBasicInfo(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_basic_info")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_basic_info_fail")
        }
    }

    fun trackSaveExperience(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_experience")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_experience_fail")
        }
    }

    fun trackSaveEducation(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_education")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_education_fail")
        }
    }

    fun trackSaveDrivingLicence(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_driving_licence")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_driving_licence_fail")
        }
    }

    fun trackSaveInterests(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_interests")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_interests_fail")
        }
    }

    fun trackSaveLanguage(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_language")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_language_fail")
        }
    }

    fun trackSaveOther(success: Boolean) {
        if (success) {
            trackDefaultJobUserStatusEvent("jobs_save_other")
        } else {
            trackDefaultJobUserStatusEvent("jobs_save_other_fail")
        }
    }
}
