/*
 * Sends apply-form analytics events and page views through Tracker2, adding job ad parameters and
 * a bucket of the filled CP percentage taken from the ApplyFormAction stored by setParams.
 * setParams should run before tracking; until then trackParams adds nothing. Events come in three
 * shapes: trackSimpleEvent sends these parameters only, trackFieldEvent adds an insert or edit
 * button, and trackEvent adds a fixed "apply_form_change" button when byEdit is true.
 * openAttachmentsPage sets isFromEdit, which the next trackEvent call reads and then clears.
 */
package com.syletia.jobs.applyform.impl.tracking

import tracking.TrackingScope
import tracking.setAdData
import model.ApplyFormAction
import model.ApplyFormInput
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import jobsanalytics.applyFormParams
import jobsanalytics.jobAdParams

class ApplyFormTrackerHelper(private val tracker: Tracker2) {

    /**
     * Null until setParams runs; while null, trackParams adds no data and getActionType returns
     * "edit".
     */
    private var params: ApplyFormAction? = null
    /**
     * Lasts for one trackEvent call only, because every trackEvent call resets it, even calls such
     * as trackCvRemove that don't read it.
     */
    private var isFromEdit: Boolean = false

    fun setParams(params: ApplyFormAction) {
        this.params = params
    }

    private fun getActionType(params: ApplyFormAction?): String {
        // A null action and a false isInsert both give "edit".
        return if (params?.isInsert == true) "insert" else "edit"
    }

    private fun getFilledCpBucket(cpFilledPercentage: Int): String {
        // The checks run in order, so 34 gives less_than_35, while 35 and 75 both give
        // between_35_and_75; 76 and above, and negative values, fall through to the last branch.
        when {
            cpFilledPercentage == 0 -> return "no_cp"
            cpFilledPercentage in 1..34 -> return "less_than_35_filled_cp"
            cpFilledPercentage in 35..75 -> return "between_35_and_75_filled_cp"
            else -> return "at_least_75_filled_cp"
        }
    }

    private fun TrackingScope.trackParams() {
        // The qualified this reads the helper's stored action, not a member of the tracking scope.
        this@ApplyFormTrackerHelper.params?.let { params ->
            jobAdParams(params.ad)
            setTouchPointPage(getFilledCpBucket(params.cpFilledPercentage))
        }
    }

    /**
     * byEdit defaults to true, so calls such as trackCvRemove and trackAttachFilesRemoved always
     * add the button.
     */
    fun trackEvent(action: String, byEdit: Boolean = true) {
        tracker.trackEvent(action) {
            trackParams()
            if (byEdit)
                setTouchPointButton("apply_form_change")
        }
        isFromEdit = false
    }

    fun trackAttachmentUploadSuccess() {
        // The button is added only if openAttachmentsPage was called with true and no trackEvent
        // call has run since.
        trackEvent("attachment_upload_select_success", isFromEdit)
    }

    fun trackCvUploadSaveSuccess() {
        trackEvent("cv_upload_save_success", isFromEdit)

    }

    fun trackSimpleEvent(action: String) {
        tracker.trackEvent(action) {
            trackParams()
        }
    }

    fun trackFieldEvent(action: String) {
        tracker.trackEvent(action) {
            trackParams()
            // The button value follows the stored action: "insert" when isInsert is true,
            // otherwise "edit".
            setTouchPointButton(getActionType(this@ApplyFormTrackerHelper.params))
        }
    }

    fun trackCvSelectFile() {
        trackSimpleEvent("cv_upload_select_file")
    }

    fun trackAttachmentUploadSelect() {
        trackSimpleEvent("attachment_upload_select_file")
    }

    fun trackAttachmentAdd() {
        trackSimpleEvent("attachment_add_click")
    }

    fun trackAttachFilesRemoved() {
        trackEvent("attach_files_removed")
    }

    fun trackAttachmentsExpand() {
        trackSimpleEvent("apply_attachments_expand")
    }

    fun trackPhoneEvent(isValid: Boolean) {
        if (isValid)
            trackFieldEvent("apply_phone_valid")
        else
            trackFieldEvent("apply_phone_click")
    }

    fun trackNameEvent(isValid: Boolean) {
        if (isValid)
            trackFieldEvent("apply_name_valid")
        else
            trackFieldEvent("apply_name_click")
    }

    fun trackSurnameEvent(isValid: Boolean) {
        if (isValid)
            trackFieldEvent("apply_surname_valid")
        else
            trackFieldEvent("apply_surname_click")
    }

    fun trackEmailEvent(isValid: Boolean) {
        if (isValid)
            trackFieldEvent("apply_email_valid")
        else
            trackFieldEvent("apply_email_click")
    }

    fun trackMessageClick() {
        trackFieldEvent("apply_message_click")
    }

    fun trackSaveEvent(isSaved: Boolean) {
        if (isSaved)
            trackFieldEvent("apply_save_data")
        else
            trackFieldEvent("apply_unsave_data")
    }

    fun trackCvAdd() {
        trackSimpleEvent("cv_add_click")
    }

    fun trackCvAttachEvent(isAttach: Boolean) {
        if (isAttach)
            trackSimpleEvent("cv_upload_attach")
        else
            trackSimpleEvent("cv_upload_detach")
    }

    fun trackCvExpand() {
        trackSimpleEvent("apply_cv_expand")
    }

    fun trackCpAttachEvent(isAttach: Boolean) {
        if (isAttach)
            trackSimpleEvent("apply_cp_attach")
        else
            trackSimpleEvent("apply_cp_detach")
    }

    fun trackCpPreviewClick() {
        trackSimpleEvent("cp_apply_preview_click")
    }

    fun trackCvDownload() {
        // Sends the same data as trackEvent with byEdit true, but leaves isFromEdit unchanged.
        tracker.trackEvent("cv_upload_download") {
            trackParams()
            setTouchPointButton("apply_form_change")
        }
    }

    fun trackCvRemove() {
        trackEvent("cv_upload_remove")
    }

    fun trackApplyEditData() {
        trackSimpleEvent("apply_edit_data")
    }

    fun openAttachmentsPage(isFromEdit: Boolean) {
        // The flag is stored before the page view so that the following upload success event can
        // read it.
        this.isFromEdit = isFromEdit
        tracker.trackPage("attachments_page") {
            trackParams()
        }
    }

    fun openApplyForm() {
        tracker.trackPage("apply_form") {
            trackParams()
        }
    }

    fun trackApplyFormSent(applyFormInput: ApplyFormInput, ad: Ad) {
        tracker.trackEvent("reply_chat_sent") {
            // The ad passed in is set directly; trackParams may then add job ad data from the
            // stored action as well.
            setAdData(ad)
            trackParams()
            // This is set after trackParams, which also sets a touch point page from the CP
            // bucket.
            setTouchPointPage("apply_form")
            setTouchPointButton("apply_form")
            applyFormParams(
                applyFormInput.hasCvAttachment,
                applyFormInput.message,
                applyFormInput.attachments.size
            )
        }
    }
}
