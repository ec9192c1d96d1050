/*
 * Runs a screen that submits a CV for parsing, polls for the parsed candidate profile, lets the
 * user edit it and then saves it. On construction it reads the CV file name and an apply-success
 * flag from SavedStateHandle, records tracking info, submits the CV and polls fetchAldeLixResult
 * in viewModelScope. Poll results and every user edit are folded into uiState through
 * AldeLixPreviewUpdater.applyToLoaded, with each change assigning a new value to the state flow.
 * saveParsedCandidateProfile passes the edited profile to the save use case and reports the
 * outcome through the separate savingCpDateState flow.
 */
package com.syletia.jobs.aldelix.impl.preview.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.extensions.pollCvState
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseListData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.common.candidateprofile.model.CpSkillsListData
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixStatus
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.FormatEducationUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.FormatExperienceUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.GetAldeLixResultUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCandidateProfileUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SubmitCvToParsingUseCase
import com.syletia.jobs.aldelix.impl.preview.utils.tracking.AldeLixTracker
import aldelix.result.AldeLixResult
import core.util.FeatureFlagHelper
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import aldelix.preview.state.AldeLixPreviewUpdater

internal class AldeLixPreviewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val submitCvToParsingUseCase: SubmitCvToParsingUseCase,
    private val getAldeLixResultUseCase: GetAldeLixResultUseCase,
    private val saveCandidateProfileUseCase: SaveCandidateProfileUseCase,
    private val setEducationDatesTextUseCase: FormatEducationUseCase,
    private val setExperienceDatesTextUseCase: FormatExperienceUseCase,
    private val aldeLixTracker: AldeLixTracker,
    private val featureFlagHelper: FeatureFlagHelper
) : ViewModel() {

    /**
     * Computed at construction as the text after the last dot of the saved file name, so
     * "cv.final.pdf" gives "pdf", and a name without a dot is returned whole. A missing
     * cv_filename makes checkNotNull throw, so the view model cannot be built without that key.
     */
    private val cvFileExtension: String =
        getCvFileName().substringAfterLast(".")

    /**
     * Starts as loading with no profile, which isLoadingWithoutData reports as true until parsing
     * data arrives. Declared above the init block, so it is initialized before loadData's polling
     * condition can read it.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Success(isLoading = true))
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Null until the first save attempt, and only saveParsedCandidateProfile sets it.
     */
    private val mutableSavingCpDateState = MutableStateFlow<SavingCpDateState?>(null)
    val savingCpDateState: StateFlow<SavingCpDateState?> = mutableSavingCpDateState.asStateFlow()

    /**
     * Runs after the property initializers above, so cvFileExtension and both flows are ready.
     * trackScreenShown runs first, so setCvFileInfo is called before loadData's trackParseCvClick.
     */
    init {
        trackScreenShown()
        loadData()
    }

    /**
     * The CV is submitted once, before any poll. Polling then calls fetchAldeLixResult every 5
     * seconds for up to 10 seconds, and stops as soon as canInteract accepts the state (parsing
     * finished or failed).
     */
    private fun loadData() {
        aldeLixTracker.trackParseCvClick()
        viewModelScope.launch {
            // Called in the same coroutine before pollCvState is built, so polling starts only
            // after this call returns.
            submitCvToParsingUseCase()
            // Poll the parsing result while the screen still allows it
            pollCvState(
                pollingInterval = 5.seconds,
                timeoutDuration = 10.seconds,
                shouldKeepPolling = {
                    !AldeLixPreviewUpdater.canInteract(uiState.value)
                },
                onPoll = ::fetchAldeLixResult
            ).collect()
        }
    }

    fun setBasicInfo(cpBasicInfo: CPBasicInfo) {
        // Every edit follows this pattern: read the current state, let applyToLoaded hand the
        // loaded data to the lambda, then assign the result back as the new state value.
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.withBasicInfo(it.candidateProfileData, cpBasicInfo)
        }
    }

    fun setDrivingLicenses(cpDrivingLicenseListData: CpDrivingLicenseListData) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.withDrivingLicenses(it, cpDrivingLicenseListData)
        }
    }

    fun setInterest(cpInterest: String) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.withInterest(it.candidateProfileData, cpInterest)
        }
    }

    fun setSkills(cpSkillsListData: CpSkillsListData) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.withSkills(it.candidateProfileData, cpSkillsListData.skills)
        }
    }

    fun trackScreenShown() {

        aldeLixTracker.setCvFileInfo(
            cvFileType = cvFileExtension,
            applySuccess = this.isFromApplySuccessPage()
        )
    }

    fun trackEditStarted() {
        aldeLixTracker.trackJobsEditBasicInfo()
    }

    fun trackAddStarted() {
        aldeLixTracker.trackJobsEditDrivingLicence()
    }

    fun trackDeleteStarted() {
        aldeLixTracker.trackJobsEditEducation()
    }

    fun trackSaveStarted() {
        aldeLixTracker.trackJobsEditExperience()
    }

    fun trackCancelled() {
        aldeLixTracker.trackJobsEditInterests()
    }

    fun trackRetried() {
        aldeLixTracker.trackJobsEditLanguage()
    }

    fun trackCompleted() {
        aldeLixTracker.trackJobsEditOther()
    }

    fun trackSubmitted() {
        aldeLixTracker.trackParseCvReject(uiState.value.isLoadingWithoutData())
    }

    fun updateEducation(cpEducationData: CpEducationData) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            // The stored entry is the copy returned by the format use case, not the raw argument.
            // updateExperience works the same way with its own use case.
            AldeLixPreviewUpdater.addEducation(it, setEducationDatesTextUseCase.formatEducation(cpEducationData))
        }
    }

    fun updateExperience(cpExperienceData: CpExperienceData) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.addExperience(it, setExperienceDatesTextUseCase.formatExperience(cpExperienceData))
        }
    }

    fun updateLanguage(cpLanguageData: CpLanguageData) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.addLanguage(it, cpLanguageData)
        }
    }

    fun updateEducationAt(
        cpEducationData: CpEducationData,
        index: Int
    ) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            // Same as updateEducation, except that it replaces the entry at index instead of
            // adding one. The index is passed through unchanged, and updateExperienceAt and
            // updateLanguageAt follow the same pattern.
            AldeLixPreviewUpdater.replaceEducation(
                it,
                setEducationDatesTextUseCase.formatEducation(cpEducationData),
                index
            )
        }
    }

    fun updateExperienceAt(
        cpExperienceData: CpExperienceData,
        index: Int
    ) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.replaceExperience(
                it,
                setExperienceDatesTextUseCase.formatExperience(cpExperienceData),
                index
            )
        }
    }

    fun updateLanguageAt(
        cpLanguageData: CpLanguageData,
        index: Int
    ) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.replaceLanguage(it, cpLanguageData, index)
        }
    }

    /**
     * Called by the poller in loadData, with three outcomes. An error status switches the screen
     * to Error, and a non-null result with a known status is merged into the loaded state. A null
     * result, or UNKNOWN with no error, leaves the state untouched.
     */
    suspend fun fetchAldeLixResult() {
        val result = getAldeLixResultUseCase.getAldeLixResult()

        when {
            // The safe call makes this false for a null result. An error status takes precedence
            // even when a status is also set.
            result?.aldeLixErrorStatus != null -> showParsedResult(result)
            result != null && result.aldeLixStatus != AldeLixStatus.UNKNOWN -> {
                mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
                    AldeLixPreviewUpdater.applyParsingResponse(it, result)
                }
                // Review is tracked only for FINISHED, while other known statuses update the state
                // without tracking.
                if (result.aldeLixStatus == AldeLixStatus.FINISHED) {
                    aldeLixTracker.trackParseCvReview()
                }
            }
        }
    }

    fun getCvFileName(): String {
        // Throws IllegalStateException when the key is absent.
        return checkNotNull(savedStateHandle["cv_filename"])
    }

    fun showParsedResult(result: AldeLixResult) {
        // Replaces the whole state, so any profile loaded so far is no longer held in uiState.
        mutableUiState.value = UiState.Error
        aldeLixTracker.trackParseCvFail(result.aldeLixErrorStatus)
    }

    fun isFeatureEnabled(): Boolean{
        return featureFlagHelper.isEnabled("JOBS-7597")
    }

    /**
     * Defaults to false when the key was never set.
     */
    fun isFromApplySuccessPage(): Boolean = savedStateHandle["is_from_apply_success_page"] ?: false

    fun removeEducation(index: Int) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.removeEducation(it, index)
        }
    }

    fun removeExperience(index: Int) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.removeExperience(it, index)
        }
    }

    fun removeLanguage(index: Int) {
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.removeLanguage(it, index)
        }
    }

    fun addSkill(skill: String) {
        aldeLixTracker.trackJobsDeleteOther()
        mutableUiState.value = AldeLixPreviewUpdater.applyToLoaded(uiState.value) {
            AldeLixPreviewUpdater.removeSkill(it, skill)
        }
    }

    fun saveParsedCandidateProfile(data: CandidateProfileData?) {
        viewModelScope.launch {
            // Keeps the current profile in the state while saving by copying it into a loading
            // Success.
            mutableUiState.value = UiState.Success(
                isLoading = true,
                candidateProfileData = AldeLixPreviewUpdater.profileDataOf(uiState.value)
            )

            data?.apply {
                if (saveCandidateProfileUseCase(
                        data,
                        cvFileExtension,
                        this@AldeLixPreviewViewModel.isFromApplySuccessPage()
                    )
                ) {
                    // On success the UI state stays loading, and only savingCpDateState reports
                    // the outcome.
                    aldeLixTracker.trackParseCvAccept()
                    mutableSavingCpDateState.value = SavingCpDateState.SavingCpDateSucceed
                } else {
                    mutableSavingCpDateState.value = SavingCpDateState.SavingCpDateFailed
                    // On failure loading is cleared and the same profile is kept, since uiState
                    // still holds the copy made at the start of this coroutine.
                    mutableUiState.value = UiState.Success(
                        isLoading = false,
                        candidateProfileData = AldeLixPreviewUpdater.profileDataOf(uiState.value)
                    )
                }
            }
        }
    }

    /**
     * Success carries both the loading flag and the profile, so the state can hold data while
     * still loading. Error carries nothing.
     */
    sealed class UiState {

        data class Success(
            val isLoading: Boolean,
            val loadingStage: Int = 1,
            val candidateProfileData: CandidateProfileData? = null
        ) : UiState()

        data object Error : UiState()

        fun isLoadingWithoutData(): Boolean {
            /**
             * For example, the initial Success(isLoading = true) gives true, a loading Success
             * holding a profile during a save gives false, and Error gives false. trackSubmitted
             * passes this value to trackParseCvReject.
             */
            return this is Success && isLoading && candidateProfileData == null
        }
    }

    sealed class SavingCpDateState {
        data object SavingCpDateSucceed : SavingCpDateState()
        data object SavingCpDateFailed : SavingCpDateState()
    }

    companion object {

        internal const val MAX_LOADING_STAGE = 8
    }

}
