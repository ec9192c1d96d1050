/*
 * Sends analytics events for candidate profile editing through a Tracker2. Each public method
 * calls trackDefaultJobUserStatusEvent with a fixed event name, and the boolean variants only
 * choose which of two names to send. Adding an event means adding a name and routing it through
 * that shared method.
 */
package com.syletia.jobs.candidateprofile.impl.edit.tracking

import com.norravia.common.util.Tracker2
import tracking.addDefaultParams

class EditCpTracker(
    private val tracker: Tracker2
) {

    /**
     * Each event gets the default params and a touch point button. A null touchPointButton falls
     * back to "cv_parsing", so only callers that pass a value, such as trackOtherSelection, change
     * it.
     */
    fun trackDefaultJobUserStatusEvent(
        eventName: String,
        touchPointButton: String? = null
    ) {
        tracker.trackEvent(eventName) {
            addDefaultParams()
            setTouchPointButton(touchPointButton ?: "cv_parsing")
        }
    }

    fun trackDeleteEducation() = trackDefaultJobUserStatusEvent("jobs_delete_education")

    /**
     * True sends the popup_yes event and false sends the popup_no event; experience and language
     * below use the same yes/no split.
     */
    fun trackDeleteEducationPopup(deleted: Boolean) =
        if (deleted) {
            trackDefaultJobUserStatusEvent("jobs_delete_education_popup_yes")
        } else {
            trackDefaultJobUserStatusEvent("jobs_delete_education_popup_no")
        }

    fun trackDeleteExperience() = trackDefaultJobUserStatusEvent("jobs_delete_experience")

    fun trackDeleteExperiencePopup(deleted: Boolean) =
        if (deleted) {
            trackDefaultJobUserStatusEvent("jobs_delete_experience_popup_yes")
        } else {
            trackDefaultJobUserStatusEvent("jobs_delete_experience_popup_no")
        }

    fun trackDeleteLanguage() = trackDefaultJobUserStatusEvent("jobs_delete_language")

    fun trackDeleteLanguagePopup(deleted: Boolean) =
        if (deleted) {
            trackDefaultJobUserStatusEvent("jobs_delete_language_popup_yes")
        } else {
            trackDefaultJobUserStatusEvent("jobs_delete_language_popup_no")
        }

    fun trackDeleteOther() = trackDefaultJobUserStatusEvent("jobs_delete_other")

    /**
     * The saved flag picks between the save event and the cancel event, and the other saved-based
     * methods follow this pattern.
     */
    fun trackDrivingLicence(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_driving_licence")
        } else {
            trackDefaultJobUserStatusEvent("jobs_cancel_driving_licence")
        }

    fun trackDrivingLicenceSelection(selected: Boolean) =
        if (selected) {
            trackDefaultJobUserStatusEvent("jobs_select_driving_licence")
        } else {
            trackDefaultJobUserStatusEvent("jobs_deselect_driving_licence")
        }

    fun trackEducation(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_education")
        } else {
            trackDefaultJobUserStatusEvent("jobs_cancel_education")
        }

    fun trackExperience(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_experience")
        } else {
            trackDefaultJobUserStatusEvent("jobs_cancel_experience")
        }

    /**
     * Unlike the other saved-based methods, false here sends jobs_edit_interests rather than a
     * cancel event.
     */
    fun trackInterests(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_interests")
        } else {
            trackDefaultJobUserStatusEvent("jobs_edit_interests")
        }

    fun trackLanguage(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_language")
        } else {
            trackDefaultJobUserStatusEvent("jobs_cancel_language")
        }

    fun trackBasicInfo(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_basic_info")
        } else {
            trackDefaultJobUserStatusEvent("jobs_cancel_basic_info")
        }

    /**
     * Both branches send the same event name and differ only in the touch point button,
     * "autocomplete" or "free_text", which replaces the "cv_parsing" default.
     */
    fun trackOtherSelection(fromAutocomplete: Boolean) =
        if (fromAutocomplete) {
            trackDefaultJobUserStatusEvent("jobs_select_other", "autocomplete")
        } else {
            trackDefaultJobUserStatusEvent("jobs_select_other", "free_text")
        }

    fun trackOther(saved: Boolean) =
        if (saved) {
            trackDefaultJobUserStatusEvent("jobs_save_other")
        } else {
            trackDefaultJobUserStatusEvent("jobs_cancel_other")
        }
}
