/*
 * Drives a job application form: on creation it loads the candidate profile, splits it into
 * editable form input, CV and profile-visibility flows, then publishes either a Success view state
 * with the mapped ad or a loading error. CV and attachment uploads and removals report progress
 * through one shared attachment state (Loading, then Saved or Error) and, on success, write their
 * result back into the form input. Sending the form sets the view state to Loading and hands a
 * successful result to the screen as a one-off event through a buffered channel. Most user actions
 * are also forwarded to the tracker helper. The ad must be present in saved state under "cpAd",
 * because it is read during construction.
 */
package com.syletia.jobs.applyform.impl.applyform.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.applyform.impl.applyform.domain.model.ApplyFormError
import com.syletia.jobs.applyform.impl.applyform.domain.model.attachments.AttachmentUploadError
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.ApplyFormInputMapper
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.DownloadCvAttachmentUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.GetCandidateProfileDetailsUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.RemoveCvUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.SendApplyFormUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.SetCpVisibilitySettingsUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.UploadNewAttachmentUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.UploadNewCvUseCase
import com.syletia.jobs.applyform.impl.tracking.ApplyFormTrackerHelper
import core.util.ExperimentHelper
import jobs.mapper.applyform.AdMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.ApplyFormAction
import model.ApplyFormData
import model.ApplyFormInput
import model.CandidateProfileDetails
import model.JobsAttachment2 as JobsAttachment
import model.CpBasicInfoInput

internal class ApplyFormViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val applyFormJobAdMapper: AdMapper,
    private val getCandidateProfileDetailsUseCase: GetCandidateProfileDetailsUseCase,
    private val uploadNewCvUseCase: UploadNewCvUseCase,
    private val removeCvUseCase: RemoveCvUseCase,
    private val uploadNewAttachmentUseCase: UploadNewAttachmentUseCase,
    private val setCpVisibilitySettingsUseCase: SetCpVisibilitySettingsUseCase,
    private val sendApplyFormUseCase: SendApplyFormUseCase,
    private val downloadCvAttachmentUseCase: DownloadCvAttachmentUseCase,
    private val getApplyFormInputUseCase: ApplyFormInputMapper,
    private val applyFormTrackerHelper: ApplyFormTrackerHelper,
    private val experimentHelper: ExperimentHelper
) : ViewModel() {

    /**
     * Evaluated during construction, before init runs; checkNotNull in getCpAd throws
     * IllegalStateException if "cpAd" is missing, so the view model cannot be built without it.
     */
    val jobAd = applyFormJobAdMapper.mapAd(getCpAd())

    private val viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val uiState = viewState.asStateFlow()

    private val attachmentStateFlow = MutableStateFlow<AttachmentState>(AttachmentState.Saved)
    val attachmentState = attachmentStateFlow.asStateFlow()

    /**
     * A buffered channel keeps a sent event until a collector reads it, and receiveAsFlow hands
     * each event to one collector once, so a finished send is not replayed when the screen
     * collects again.
     */
    private val eventChannel = Channel<SavedData>(Channel.BUFFERED)
    val events: Flow<SavedData> = eventChannel.receiveAsFlow()

    private val cvStateFlow = MutableStateFlow<JobsAttachment?>(null)
    val cvState: StateFlow<JobsAttachment?>
        get() = cvStateFlow

    private val cpVisibilityStateFlow = MutableStateFlow(CpVisibilitySetting.NONE)
    val cpVisibilityState: StateFlow<CpVisibilitySetting>
        get() = cpVisibilityStateFlow

    /**
     * Holds empty basic info until a successful loadData replaces the whole input through
     * emitApplyFormDetails.
     */
    private val applyFormInputState = MutableStateFlow(ApplyFormInput(cpBasicInfoInput = CpBasicInfoInput.empty()))
    val formInputState: StateFlow<ApplyFormInput>
        get() = applyFormInputState

    // Experiment flag, read once on first access
    val isFeatureEnabled by lazy {
        experimentHelper.isEnabled("JOBS-7169")
    }

    /**
     * Runs after the property initializers above, so jobAd and every flow exist when the first
     * load starts; the view state is already Loading, so no Loading is emitted here.
     */
    init {
        loadData()
    }

    private fun getCpAd() = checkNotNull(savedStateHandle.get<Ad>("cpAd"))

    /**
     * StateFlow compares values with equals, so emitting an input equal to the current one does
     * not notify collectors.
     */
    fun updateApplyFormInput(applyFormInput: ApplyFormInput) {
        viewModelScope.launch {
            applyFormInputState.emit(applyFormInput)
        }
    }

    fun uploadAttachment(uri: Uri) {
        viewModelScope.launch {
            attachmentStateFlow.emit(AttachmentState.Loading)

            val result = uploadNewAttachmentUseCase(uri)

            if (result.isFailure) {
                // The failure message carries the error type name; unknown ones fall back to OTHER
                val attachmentUploadError = result.exceptionOrNull()?.message?.let { message ->
                    AttachmentUploadError.values().firstOrNull { it.name == message } ?: AttachmentUploadError.OTHER
                } ?: AttachmentUploadError.OTHER
                attachmentStateFlow.emit(
                    AttachmentState.Error(
                        attachmentUploadError
                    )
                )
            } else {
                attachmentStateFlow.emit(AttachmentState.Saved)
                // Saved is emitted before the list is extended; a successful result with a null
                // value leaves the form unchanged and is not tracked. The new list is a copy, so
                // uploading the same file twice adds two entries.
                result.getOrNull()?.let { savedAttachment ->
                    val updatedAttachmentList = applyFormInputState.value.attachments.toMutableList().apply {
                        add(savedAttachment)
                    }
                    updateApplyFormInput(
                        applyFormInputState.value.copy(
                            attachments = updatedAttachmentList
                        )
                    )
                    applyFormTrackerHelper.trackAttachmentUploadSuccess()
                }
            }
        }
    }

    fun uploadCv(uri: Uri) {
        viewModelScope.launch {
            attachmentStateFlow.emit(AttachmentState.Loading)

            // Passes the CV held at this moment, or null if there is none.
            val result = uploadNewCvUseCase(uri, cvStateFlow.value)

            if (result.isFailure) {
                // Same mapping as for attachments: a message equal to an AttachmentUploadError
                // name selects that constant, and a null or unmatched message gives OTHER.
                val attachmentUploadError = result.exceptionOrNull()?.message?.let { message ->
                    AttachmentUploadError.values().firstOrNull { it.name == message } ?: AttachmentUploadError.OTHER
                } ?: AttachmentUploadError.OTHER
                attachmentStateFlow.emit(
                    AttachmentState.Error(
                        attachmentUploadError
                    )
                )
            } else {
                attachmentStateFlow.emit(AttachmentState.Saved)
                result.getOrNull()?.let { savedCvAttachment ->
                    cvStateFlow.emit(savedCvAttachment)
                    updateApplyFormInput(applyFormInputState.value.copy(hasCvAttachment = true))
                    applyFormTrackerHelper.trackCvUploadSaveSuccess()
                }
            }
        }
    }

    /**
     * The download starts only when a CV is held, but the download is tracked in both cases.
     */
    fun downloadCv() {
        cvStateFlow.value?.run {
            downloadCvAttachmentUseCase.downloadCvAttachment(this)
        }
        applyFormTrackerHelper.trackCvDownload()
    }

    /**
     * Success is emitted last, so when the UI sees it, the input, CV and visibility flows already
     * hold this profile's values.
     */
    private suspend fun emitApplyFormDetails(applyFormDetails: CandidateProfileDetails) {
        applyFormInputState.emit(getApplyFormInputUseCase.mapToApplyFormInput(applyFormDetails))
        cvStateFlow.emit(applyFormDetails.cvAttachment)
        cpVisibilityStateFlow.emit(applyFormDetails.cpVisibilitySetting)
        viewState.emit(ViewState.Success(ApplyFormData(jobAd, applyFormDetails)))
    }

    /**
     * Loading and Saved are emitted back to back with no call in between. Removal is local and
     * matches by id, so every attachment sharing that id is dropped.
     */
    fun removeAttachment(attachmentToRemove: JobsAttachment) {
        viewModelScope.launch {
            attachmentStateFlow.emit(AttachmentState.Loading)
            attachmentStateFlow.emit(AttachmentState.Saved)
            val updatedAttachments = applyFormInputState.value.attachments.filter { attachment ->
                attachment.id != attachmentToRemove.id
            }
            updateApplyFormInput(applyFormInputState.value.copy(attachments = updatedAttachments))
            applyFormTrackerHelper.trackAttachFilesRemoved()
        }
    }

    /**
     * Any failure becomes OTHER, and the held CV and hasCvAttachment stay as they were; only a
     * success clears both.
     */
    fun removeCv() {
        viewModelScope.launch {
            attachmentStateFlow.emit(AttachmentState.Loading)

            val result = removeCvUseCase()

            if (result.isFailure) {
                attachmentStateFlow.emit(
                    AttachmentState.Error(
                        AttachmentUploadError.OTHER
                    )
                )
            } else {
                attachmentStateFlow.emit(AttachmentState.Saved)
                cvStateFlow.emit(null)
                updateApplyFormInput(applyFormInputState.value.copy(hasCvAttachment = false))
                applyFormTrackerHelper.trackCvRemove()
            }
        }
    }

    /**
     * On success the view state stays Loading, and the screen learns the outcome from the event
     * carrying the returned id. A null result switches to the sending error.
     */
    fun sendApplyForm(applyFormInput: ApplyFormInput) {
        viewModelScope.launch {
            viewState.emit(ViewState.Loading)

            val result = sendApplyFormUseCase(jobAd.id, applyFormInput)

            if (result != null) {
                applyFormTrackerHelper.trackApplyFormSent(applyFormInput, getCpAd())
                eventChannel.send(SavedData.SavedApplyFormData(result))
            } else {
                viewState.emit(ViewState.Error(ApplyFormError.SENDING_APPLY_FORM_ERROR))
            }
        }
    }

    /**
     * Only a successful result updates the visibility flow and isCpVisible; a failure leaves both
     * unchanged, with no error state.
     */
    fun setCpVisibilitySettings(cpVisibilitySetting: CpVisibilitySetting) {
        viewModelScope.launch {
            setCpVisibilitySettingsUseCase(cpVisibilitySetting).getOrNull()?.let { cpVisibility ->
                cpVisibilityStateFlow.emit(cpVisibility)
                // isCpVisible follows the returned setting: true for a visible one, false
                // otherwise.
                updateApplyFormInput(
                    applyFormInputState.value.copy(isCpVisible = CpVisibilitySetting.isVisible(cpVisibility))
                )
            }
        }
    }

    /**
     * A reload shows Loading first. The elvis branch runs only when getOrNull is null, because the
     * let block ends with handleAction, which returns Unit rather than null. For example, a failed
     * fetch goes straight to LOADING_DATA_ERROR, and a successful one emits the profile and then
     * tracks the form opening.
     */
    fun loadData(isReload: Boolean = false) {
        viewModelScope.launch {
            if (isReload) viewState.emit(ViewState.Loading)

            val result = getCandidateProfileDetailsUseCase()

            result.getOrNull()?.let { applyFormDetails ->
                emitApplyFormDetails(applyFormDetails)
                // Reads the ad from saved state again and builds the action that configures
                // tracking, so the form opening is tracked only after a successful load.
                val action = applyFormJobAdMapper.mapWithProfile(getCpAd(), applyFormDetails)
                handleAction(action)
            } ?: viewState.emit(ViewState.Error(ApplyFormError.LOADING_DATA_ERROR))
        }
    }

    /**
     * This and the following on-methods only forward UI events to the tracker helper, with no
     * state change.
     */
    fun onApplyEditData() {
        applyFormTrackerHelper.trackApplyEditData()
    }

    fun onEmailEvent(success: Boolean) {
        applyFormTrackerHelper.trackEmailEvent(success)
    }

    fun onMessageClick() {
        applyFormTrackerHelper.trackMessageClick()
    }

    fun onNameEvent(valid: Boolean) {
        applyFormTrackerHelper.trackNameEvent(valid)
    }

    fun onPhoneEvent(valid: Boolean) {
        applyFormTrackerHelper.trackPhoneEvent(valid)
    }

    fun onSaveEvent(success: Boolean) {
        applyFormTrackerHelper.trackSaveEvent(success)
    }

    fun onSurnameEvent(valid: Boolean) {
        applyFormTrackerHelper.trackSurnameEvent(valid)
    }

    fun onAttachmentUploadSelect() {
        applyFormTrackerHelper.trackAttachmentUploadSelect()
    }

    fun onAttachmentsExpand() {
        applyFormTrackerHelper.trackAttachmentsExpand()
    }

    fun onCpPreviewClick() {
        applyFormTrackerHelper.trackCpPreviewClick()
    }

    fun onCpAttachEvent(result: Boolean) {
        applyFormTrackerHelper.trackCpAttachEvent(result)
    }

    /**
     * Reports to the attachments-page tracking whether an attachment was passed (non-null); no
     * form state changes.
     */
    fun removeAttachmentAdd(attachment: JobsAttachment?) {
        applyFormTrackerHelper.trackAttachmentAdd()
        applyFormTrackerHelper.openAttachmentsPage(attachment != null)
    }

    /**
     * Tracks adding a CV and reports whether one was passed to the attachments-page tracking.
     */
    fun onCvAdd(attachment: JobsAttachment?) {
        applyFormTrackerHelper.trackCvAdd()
        applyFormTrackerHelper.openAttachmentsPage(attachment != null)
    }

    fun onCvExpand() {
        applyFormTrackerHelper.trackCvExpand()
    }

    fun onCvAttachEvent(result: Boolean) {
        applyFormTrackerHelper.trackCvAttachEvent(result)
    }

    fun onCvSelectFile() {
        applyFormTrackerHelper.trackCvSelectFile()
    }

    /**
     * Tracker parameters are set from the action before the opening is tracked.
     */
    fun handleAction(action: ApplyFormAction) {
        applyFormTrackerHelper.setParams(action)
        applyFormTrackerHelper.openApplyForm()
    }

    /**
     * Loading is the initial value, and reloads and sends enter it again; Error carries whether
     * loading or sending failed.
     */
    sealed class ViewState {
        data object Loading : ViewState()
        data class Error(val applyFormError: ApplyFormError) : ViewState()
        data class Success(val applyFormData: ApplyFormData) : ViewState()
    }

    /**
     * CV and attachment operations share this one state, so a CV upload and an attachment upload
     * running together overwrite each other's progress.
     */
    sealed class AttachmentState {
        data object Loading : AttachmentState()
        data object Saved : AttachmentState()
        /**
         * Every Error built in this view model leaves extension at its null default.
         */
        data class Error(
            val attachmentUploadError: AttachmentUploadError,
            val extension: String? = null
        ) : AttachmentState()

        /**
         * Loading and Saved are data objects, so these checks are equality tests against the
         * single instance.
         */
        fun isLoading() = this == Loading

        fun isSaved() = this == Saved
    }

    /**
     * SavedApplyFormData carries the id returned by the send use case.
     */
    sealed class SavedData {
        data class SavedApplyFormData(val applicationId: String) : SavedData()
    }
}
