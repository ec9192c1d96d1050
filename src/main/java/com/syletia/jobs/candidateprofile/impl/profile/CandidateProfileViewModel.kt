/*
 * Holds the state behind a candidate profile screen: creating it loads the dashboard, the
 * settings, the country options and the recommendations, and exposes them as LiveData. One-shot
 * navigation, dialog, skill and CV events go through buffered channels that the UI reads as flows.
 * Each profile edit copies the current list from the loaded profile, changes it and sends it
 * through the use cases, and showResults then emits ShowResults and reloads the dashboard without
 * the loading state. CV upload, delete and download go through the CV and upload use cases, and
 * downloads are handed to the system DownloadManager with request headers.
 */
package com.syletia.jobs.candidateprofile.impl.profile

import android.app.DownloadManager
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import com.syletia.jobs.candidateprofile.impl.applyform.domain.usecases.ApolloJobsUploadUseCase
import com.syletia.jobs.candidateprofile.impl.datastores.CandidateProfileDataStore
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CVUseCases
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidateProfileUseCases
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.recommendations.GetRecommendationsUseCase
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import com.syletia.jobs.candidateprofile.impl.utils.FileUtils
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.ApolloJobsAttachment
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.common.jobad.models.RecommendedAd
import config.CandidateProfileConfig
import dispatchers.AppCoroutineDispatchers
import candidate.profile.input2.CandidateProfileBasicInfoInput
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ad.mapping.JobAdDateFormatter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import profile.ProfilePageFragment
import profile.SettingsPageFragment
import app.state.UiState
import app.jobs.model.CandidateProfileRecommendation
import app.profile.support.RecommendedAdMapper
import java.util.Locale

/**
 * The init block starts loading as soon as the object is built, so every dependency passed here
 * must be usable at construction time.
 */
internal class CandidateProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val candidateProfileUseCases: CandidateProfileUseCases,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val cvUseCases: CVUseCases,
    private val jobsUploadUseCase: ApolloJobsUploadUseCase,
    val locale: Locale,
    private val dispatchers: AppCoroutineDispatchers,
    val countryCode: String,
    val languageCode: String,
    private val cpDataStore: CandidateProfileDataStore,
    private val candidateProfileConfig: CandidateProfileConfig,
    private val tracker: CandidateProfileTracker,
    private val jobsAttachmentDatesMapper: JobAdDateFormatter
) : ViewModel() {

    companion object {}

    /**
     * Page-level state for the whole screen. Idle and Loading are singletons, so isIdle and
     * isLoading compare by identity, while the two error variants carry either an optional message
     * or the throwable itself.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class ErrorMessage(val message: String? = null) : ViewState()
        data class Error(val error: Throwable) : ViewState()
        object NetworkError : ViewState()

        val isIdle: Boolean get() = this == Idle
        val isLoading: Boolean get() = this == Loading
    }

    // Navigation events using Channel
    sealed class NavigationEvent {
        object ProfileDeleted : NavigationEvent()
        object CompletedProfileDialog : NavigationEvent()
        object NotificationsSettings2 : NavigationEvent()
        object VisibilitySettings : NavigationEvent()
        object CheckCompletedProfile : NavigationEvent()
        object ShowResults : NavigationEvent()
        /**
         * Carries the ad id and the source value given to openAdActivity, unchanged.
         */
        class OpenAd(val adId: String, val source: String) : NavigationEvent()
    }

    /**
     * The position variants carry an index into a profile list; the send and delete methods below
     * treat -1 as a new entry and any other value as an existing index. The fromEdit variants pass
     * the caller's flag through unchanged.
     */
    sealed class DialogEvent {
        class EducationEditDialog(val position: Int) : DialogEvent()
        class LanguageEditDialog(val position: Int) : DialogEvent()
        object DeleteProfileDialog : DialogEvent()
        class OtherSkillsEditDialog(val fromEdit: Boolean) : DialogEvent()
        class InterestsEditDialog(val fromEdit: Boolean) : DialogEvent()
        class DrivingLicenceEditDialog(val fromEdit: Boolean) : DialogEvent()
        class BasicInfoEditDialog(val fromEdit: Boolean) : DialogEvent()
        class ExperienceEditDialog(val position: Int) : DialogEvent()
    }

    sealed class CvUiEvent {
        data class ErrorMessage(val message: String? = null) : CvUiEvent()
        /**
         * Keeps the uri of the file that failed next to the throwable, so the collector knows
         * which file the error belongs to.
         */
        data class UploadError(val error: Throwable, val uri: Uri) : CvUiEvent()
    }

    sealed class OtherSkillEvent {
        /**
         * The skill text may be null; position is passed through as given.
         */
        class EditOtherSkill(val skill: String?, val position: Int) : OtherSkillEvent()
        object DeleteOtherSkill : OtherSkillEvent()
    }


    /**
     * Starts as Loading because init calls loadCandidateProfile right away.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * BUFFERED means send suspends only when the buffer is full, so events sent before the UI
     * starts collecting are held until a collector arrives. Because receiveAsFlow is used, each
     * event reaches only one collector.
     */
    private val navigationChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    val navigationFlow = navigationChannel.receiveAsFlow()

    /**
     * Only showResults writes here, separately from navigationChannel, so a second collector also
     * gets its own ShowResults after a successful update.
     */
    private val resultsChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    val resultsFlow = resultsChannel.receiveAsFlow()

    private val dialogChannel = Channel<DialogEvent>(Channel.BUFFERED)
    val dialogFlow = dialogChannel.receiveAsFlow()

    private val skillsChannel = Channel<OtherSkillEvent>(Channel.BUFFERED)
    val skillsFlow = skillsChannel.receiveAsFlow()

    private val mutableTabIndex = MutableLiveData<Int>()
    val tabIndex: LiveData<Int> = mutableTabIndex

    /**
     * Reads the "recommendations" entry from SavedStateHandle and falls back to an empty list when
     * it is missing. loadCandidateProfile uses the entry once and then removes it.
     */
    val savedRecommendations: List<RecommendedAd>
        get() = savedStateHandle["recommendations"] ?: emptyList()

    /**
     * The tab is picked by index; callers pass enum ordinals, so the indexes must match the
     * adapter's tab order.
     */
    fun selectTab(index: Int) {
        mutableTabIndex.value = index
    }

    /**
     * Each open or delete method launches a coroutine only because Channel.send suspends; none of
     * them does any other work.
     */
    fun onDeleteOtherSkillClicked() {
        viewModelScope.launch {
            skillsChannel.send(OtherSkillEvent.DeleteOtherSkill)
        }
    }

    fun openAdActivity(adId: String, source: String) {
        viewModelScope.launch(dispatchers.io) {
            navigationChannel.send(NavigationEvent.OpenAd(adId, source))
        }
    }

    fun openBasicInfoEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.BasicInfoEditDialog(isFromEdit))
        }
    }

    fun openCompletedCandidateProfileDialog() {
        viewModelScope.launch {
            navigationChannel.send(NavigationEvent.CompletedProfileDialog)
        }
    }

    fun openDeleteProfileDialog() {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.DeleteProfileDialog)
        }
    }

    fun openDrivingLicenceEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.DrivingLicenceEditDialog(isFromEdit))
        }
    }

    fun openEditOtherSkillsEditDialog(skill: String?, position: Int) {
        viewModelScope.launch {
            skillsChannel.send(OtherSkillEvent.EditOtherSkill(skill, position))
        }
    }

    fun openEducationEditDialog(position: Int) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.EducationEditDialog(position))
        }
    }

    fun openExperienceEditDialog(position: Int) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.ExperienceEditDialog(position))
        }
    }

    fun openInterestsEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.InterestsEditDialog(isFromEdit))
        }
    }

    fun openLanguageEditDialog(position: Int) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.LanguageEditDialog(position))
        }
    }

    fun openNotificationsSettingsDialog() {
        viewModelScope.launch(dispatchers.io) {
            navigationChannel.send(NavigationEvent.NotificationsSettings2)
        }
    }

    fun openOtherSkillsEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent.OtherSkillsEditDialog(isFromEdit))
        }
    }

    /**
     * Logs the tracking event first, then switches to the preferences tab.
     */
    fun addMorePreferences() {
        tracker.trackEvent("jobs_add_more_preferences", "jobs_dashboard", "zero_reco_flow")
        selectTab(CandidateProfileAdapter.CandidateProfileTabs.PREFERENCES_TAB.ordinal)
    }

    /**
     * Compares the profile currently held in LiveData with the freshly fetched one, so it must run
     * before mutableProfile is replaced. For example, a stored completion of 80 and a new one of
     * 100 opens the completed dialog, while a stored 0 and a new 40 sends CheckCompletedProfile.
     * On the first load nothing is stored yet, so nothing happens.
     */
    private fun checkCompletedProfile(profilePage: ProfilePageFragment?) {
        profile.value?.let {
            // A jump from 0 straight to 100 satisfies this first branch, so it opens the completed
            // dialog rather than sending CheckCompletedProfile.
            if (it.completion < 100 && profilePage?.completion == 100) {
                openCompletedCandidateProfileDialog()
            } else if (it.completion == 0 && profilePage != null && profilePage.completion != 0) {
                viewModelScope.launch(dispatchers.io) {
                    navigationChannel.send(NavigationEvent.CheckCompletedProfile)
                }
            }
        }
    }

    fun openVisibilitySettingsDialog() {
        viewModelScope.launch(dispatchers.io) {
            navigationChannel.send(NavigationEvent.VisibilitySettings)
        }
    }

    fun showDashboardTab() {
        selectTab(CandidateProfileAdapter.CandidateProfileTabs.DASHBOARD_TAB.ordinal)
    }

    /**
     * Records in the data store when the zero-recommendations view was shown; the same store
     * answers shouldShowZeroRecommendations.
     */
    fun saveShownTimeZeroRecommendations() {
        viewModelScope.launch(dispatchers.io) {
            cpDataStore.saveShownTime()
        }
    }

    /**
     * The latest profile from the dashboard query. The language, experience and education edits
     * all read their current list from here.
     */
    private val mutableProfile = MutableLiveData<ProfilePageFragment?>()
    val profile: LiveData<ProfilePageFragment?> = mutableProfile

    private val mutableSettings = MutableLiveData<SettingsPageFragment?>()
    val settings: LiveData<SettingsPageFragment?> = mutableSettings

    private val mutableCandidateSummary = MutableLiveData<CandidateProfileWrapper.CandidatePreferences?>()
    val candidateSummary: LiveData<CandidateProfileWrapper.CandidatePreferences?> = mutableCandidateSummary

    /**
     * Starts empty so observers get a list before any fetch finishes.
     */
    private val mutableRecommendations = MutableLiveData<List<CandidateProfileRecommendation>>(emptyList())
    val recommendations: LiveData<List<CandidateProfileRecommendation>> = mutableRecommendations

    /**
     * Public and mutable. It starts false and is later set from the data store.
     */
    val showZeroRecommendations = MutableLiveData(false)

    private val mutableSettingsPrimary = MutableLiveData<CandidateProfileNotificationFrequency?>()
    val settingsPrimary: LiveData<CandidateProfileNotificationFrequency?> = mutableSettingsPrimary

    private val mutableSettingsSecondary = MutableLiveData<CandidateProfileNotificationFrequency?>()
    val settingsSecondary: LiveData<CandidateProfileNotificationFrequency?> = mutableSettingsSecondary

    private val mutableVisibility = MutableLiveData<CandidateProfileVisibility?>()
    val visibility: LiveData<CandidateProfileVisibility?> = mutableVisibility

    private val mutableCvInfo = MutableLiveData<CpCvResponse.CpCvInfo?>()
    val cvInfo: LiveData<CpCvResponse.CpCvInfo?> = mutableCvInfo

    /**
     * Separate from viewState: it follows only the dashboard's CV info and the CV operations. It
     * moves to Idle in updateCvInfo, and the CV methods change it only when their loading flag is
     * true.
     */
    private val mutableScreenState = MutableLiveData<ViewState>(ViewState.Loading)
    val screenState: LiveData<ViewState> = mutableScreenState

    private val cvUiChannel = Channel<CvUiEvent>(Channel.BUFFERED)
    val cvUiFlow: Flow<CvUiEvent> = cvUiChannel.receiveAsFlow()

    /**
     * Set through setAnswer and setIsProcessing, and reset together by clearAnswer.
     */
    val answerState = MutableLiveData("")
    val isProcessing = MutableLiveData(false)

    /**
     * The profile load and the zero-recommendations check run as separate coroutines, so they can
     * finish in any order.
     */
    init {
        loadCandidateProfile()
        shouldShowZeroRecommendations()
    }

    /**
     * Runs inside the load and update coroutines. A settings result that is not DataState leaves
     * the previous settings in place, and publishSettings still runs afterwards.
     */
    private suspend fun fetchCPSettings() {
        candidateProfileUseCases.getSettings().run {
            if (this is UiState.DataState) {
                // Assumes a DataState from getSettings holds CandidateProfileSettingsQuery.Data;
                // any other type makes the cast throw ClassCastException.
                val settings1 = (this.data as CandidateProfileSettingsQuery.Data).candidateProfile?.settings?.settingsPageFragment
                val preferences = (this.data as CandidateProfileSettingsQuery.Data).candidateProfile?.preferences

                mutableSettings.value = settings1
            }
        }
        // Published after the new settings arrive, so the derived primary, secondary and
        // visibility values reflect this fetch.
        publishSettings()

        candidateProfileUseCases.getProfileCountryConfig().run {
            if (this is UiState.DataState) {
                // Same assumption for the country config: a DataState must hold
                // CandidateProfileWrapperData, or the cast throws.
                mutableCandidateSummary.value = (this.data as CandidateProfileWrapper.CandidateProfileWrapperData).candidateProfile?.profileCountryOptions
            }
        }
    }

    /**
     * Passing loading = false leaves screenState untouched, which lets the CV methods run without
     * showing progress.
     */
    private fun updateScreenState(state: ViewState, loading: Boolean) {
        if (loading) mutableScreenState.value = state
    }

    /**
     * A null CV keeps any earlier CV info, but screenState is set to Idle either way, which ends
     * its first Loading state.
     */
    private fun updateCvInfo(cvData: CandidateProfileDashboardQuery.Cv?) {
        cvData?.let {
            mutableCvInfo.value = CpCvResponse.CpCvInfo(
                id = it.id,
                name = it.name,
                updateDate = jobsAttachmentDatesMapper.formatUploadedDate(it.createdAt)
            )
        }
        mutableScreenState.value = ViewState.Idle
    }

    fun setAnswer(answer: String) {
        answerState.value = answer
    }

    fun setIsProcessing(loading: Boolean) {
        isProcessing.value = loading
    }

    fun setVisibility(visibility: CandidateProfileVisibility) {
        this.mutableVisibility.value = visibility
    }

    /**
     * Runs once from init and overwrites the initial false with the stored answer.
     */
    private fun shouldShowZeroRecommendations() {
        viewModelScope.launch(dispatchers.io) {
            showZeroRecommendations.value = cpDataStore.shouldShowZeroRecommendations()
        }
    }

    /**
     * showLoading controls only the Loading and Idle changes; error results set viewState no
     * matter what. showChangesSaved sends ShowResults, but only when the load succeeds.
     */
    fun loadCandidateProfile(showLoading: Boolean = true, showChangesSaved: Boolean = false) {
        if (showLoading)
            mutableViewState.value = ViewState.Loading

        viewModelScope.launch(dispatchers.io) {
            candidateProfileUseCases.getDashboard().run {
                when (this) {
                    is UiState.DataState -> {
                        val cp = (this.data as CandidateProfileDashboardQuery.Data).candidateProfile

                        // A successful response with no profile is treated as an error, and the
                        // method stops before settings or recommendations are loaded.
                        if (cp == null) {
                            mutableViewState.value = ViewState.ErrorMessage()
                            return@launch
                        } else {
                            // The completion check runs first, then the profile and CV are stored,
                            // and then the settings are fetched; fetchCPSettings suspends, so
                            // recommendations load only after the settings are done.
                            checkCompletedProfile(cp.profile.profilePageFragment)
                            mutableProfile.value = cp.profile.profilePageFragment
                            updateCvInfo(cp.cv)
                            fetchCPSettings()

                            // GET RECOMMENDATIONS
                            if (savedRecommendations.isNotEmpty()) {
                                // Recommendations handed over through saved state are used once.
                                // Removing the entry makes the next reload fetch them from the
                                // network.
                                mutableRecommendations.value = savedRecommendations.map {
                                    RecommendedAdMapper.toCandidateProfileRecommendation(it)
                                }
                                savedStateHandle.remove<List<RecommendedAd>>("recommendations")
                            } else {
                                // A failed fetch leaves the previous recommendations in place.
                                getRecommendationsUseCase.fetchRecommendations().getOrNull()?.let {
                                    this@CandidateProfileViewModel.mutableRecommendations.value = it
                                }
                            }
                        }
                    }

                    else -> {
                        when (this) {
                            is UiState.ErrorState.ExceptionErrorState -> {
                                // NetworkError is chosen only when the exception message matches
                                // this exact text; every other exception becomes Error with the
                                // throwable.
                                mutableViewState.value = if (this.exception.message == "Failed to execute GraphQL http network request") {
                                    ViewState.NetworkError
                                } else {
                                    ViewState.Error(this.exception)
                                }
                            }

                            else -> {
                                mutableViewState.value = ViewState.ErrorMessage()
                            }
                        }
                        // Returning here skips both the Idle change and the ShowResults event
                        // below.
                        return@launch
                    }
                }
            }

            // This is reached only after a successful load with a profile.
            if (showLoading)
                mutableViewState.value = ViewState.Idle

            if (showChangesSaved) {
                navigationChannel.send(NavigationEvent.ShowResults)
            }
        }
    }

    /**
     * Shared result handler for the profile updates. On success it sends ShowResults to both
     * channels and reloads without the loading state. An ExceptionErrorState sets Error, and any
     * other state changes nothing.
     */
    internal suspend fun showResults(uiState: UiState) {
        when (uiState) {
            is UiState.DataState -> {
                navigationChannel.send(NavigationEvent.ShowResults)
                resultsChannel.send(NavigationEvent.ShowResults)
                // loadCandidateProfile starts its own coroutine, so this returns before the reload
                // finishes.
                loadCandidateProfile(false)
            }

            is UiState.ErrorState -> {
                when (uiState) {
                    is UiState.ErrorState.ExceptionErrorState ->
                        mutableViewState.value = ViewState.Error(uiState.exception)
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Shows Loading, sends the update, fetches the settings again and then shows Idle. The
     * update's result is not checked, so the fetched settings are what reflect the outcome.
     */
    fun updateDashboardSettings(dashboardEnabled: Boolean) {
        mutableViewState.value = ViewState.Loading
        viewModelScope.launch {
            candidateProfileUseCases.updateDashboardSettings(dashboardEnabled)
            fetchCPSettings()
            mutableViewState.value = ViewState.Idle
        }
    }

    fun updateVisibilitySettings() {
        viewModelScope.launch(dispatchers.io) {
            // Precondition: visibility must have been set, either by setVisibility or by
            // publishSettings. Otherwise requireNotNull throws IllegalArgumentException inside the
            // coroutine.
            showResults(candidateProfileUseCases.updateVisibilitySettings(requireNotNull(this@CandidateProfileViewModel.visibility.value)))
        }
    }

    fun sendBasicInfoCandidateProfile(basicInfoInput: CandidateProfileBasicInfoInput) {
        viewModelScope.launch(dispatchers.io) {
            showResults(candidateProfileUseCases.updateBasicInfo(basicInfoInput))
        }
    }

    fun sendNoDrivingLicenceCandidateProfile() {
        viewModelScope.launch(dispatchers.io) {
            // An empty list is what records "no driving licence", as opposed to the nullable list
            // sent by sendDrivingLicenceCandidateProfile.
            showResults(candidateProfileUseCases.updateDrivingLicence(emptyList()))
        }
    }

    fun sendInterestsUpdateCandidateProfile(interests: String) {
        viewModelScope.launch(dispatchers.io) {
            showResults(candidateProfileUseCases.updateInterests(interests))
        }
    }

    fun sendNoExperienceCandidateProfile() {
        viewModelScope.launch(dispatchers.io) {
            // Calls updateExperience with no list, unlike the add, edit and delete paths, which
            // pass one.
            showResults(candidateProfileUseCases.updateExperience())
        }
    }

    fun sendNoLanguageCandidateProfile() {
        viewModelScope.launch(dispatchers.io) {
            showResults(candidateProfileUseCases.updateLanguage())
        }
    }

    fun sendSkillsUpdateCandidateProfile(skills: List<String>) {
        viewModelScope.launch(dispatchers.io) {
            showResults(candidateProfileUseCases.updateSkills(skills))
        }
    }

    /**
     * A position of -1 appends the new language and any other position replaces that entry, which
     * must be a valid index. For example, [A, B] at position 1 becomes [A, new], and at -1 becomes
     * [A, B, new].
     */
    fun sendLanguageCandidateProfile(languagePosition: Int, language: CandidateProfileLanguage, proficiency: CandidateProfileProficiency) {
        viewModelScope.launch(dispatchers.io) {
            val languages = (profile.value?.languages ?: emptyList()).toMutableList()
            val newItem = ProfilePageFragment.ActionItem(language, proficiency, "")

            if (languagePosition == -1) {
                languages.add(newItem)
            } else {
                languages[languagePosition] = newItem
            }

            val result = if (languages.isNotEmpty()) languages else null
            showResults(candidateProfileUseCases.updateLanguage(result))
        }
    }

    /**
     * An empty list, or a position at or past its end, returns without sending a request. When the
     * last language is removed, null is sent instead of an empty list, so deleting position 0 from
     * [A] sends null.
     */
    fun deleteLanguageCandidateProfile(position: Int) {
        viewModelScope.launch(dispatchers.io) {
            val languages = (profile.value?.languages ?: emptyList()).toMutableList()

            if (languages.isEmpty() || languages.size <= position) {
                return@launch
            }

            languages.removeAt(position)

            val result = if (languages.size > 0) languages else null
            showResults(candidateProfileUseCases.updateLanguage(result))
        }
    }

    /**
     * Same -1 rule as the languages. The changed list is always sent as a list, never as null.
     */
    fun sendExperienceCandidateProfile(experiencePosition: Int, experience: ProfilePageFragment.ExperienceData) {
        viewModelScope.launch(dispatchers.io) {
            val experiences = (profile.value?.experiences ?: emptyList()).toMutableList()

            if (experiencePosition == -1) {
                experiences.add(experience)
            } else {
                experiences[experiencePosition] = experience
            }

            showResults(candidateProfileUseCases.updateExperience(experiences))
        }
    }

    /**
     * Removing the only experience sends null instead of an empty list.
     */
    fun deleteExperienceCandidateProfile(position: Int) {
        viewModelScope.launch(dispatchers.io) {
            val experiences = (profile.value?.experiences ?: emptyList()).toMutableList()

            if (experiences.isEmpty() || experiences.size <= position) {
                return@launch
            }

            experiences.removeAt(position)
            val result = if (experiences.size > 0) experiences else null
            showResults(candidateProfileUseCases.updateExperience(result))
        }
    }

    fun sendEducationCandidateProfile(educationPosition: Int, education: ProfilePageFragment.EducationItem) {
        viewModelScope.launch(dispatchers.io) {
            val educations = (profile.value?.educations ?: emptyList()).toMutableList()

            if (educationPosition == -1) {
                educations.add(education)
            } else {
                educations[educationPosition] = education
            }

            showResults(candidateProfileUseCases.updateEducation(educations))
        }
    }

    /**
     * Unlike the language and experience deletes, an education list that becomes empty is still
     * sent as an empty list.
     */
    fun deleteEducationCandidateProfile(position: Int) {
        viewModelScope.launch(dispatchers.io) {
            val educations = (profile.value?.educations ?: emptyList()).toMutableList()

            if (educations.isEmpty() || educations.size <= position) {
                return@launch
            }

            educations.removeAt(position)
            showResults(candidateProfileUseCases.updateEducation(educations))
        }
    }

    /**
     * On success the UI gets ProfileDeleted first and then a quiet reload starts. Error states
     * other than ExceptionErrorState are ignored.
     */
    fun sendDeleteCandidateProfile() {
        viewModelScope.launch(dispatchers.io) {
            candidateProfileUseCases.deleteCandidateProfile().run {
                when (this) {
                    is UiState.DataState -> {
                        navigationChannel.send(NavigationEvent.ProfileDeleted)
                        loadCandidateProfile(false)
                    }

                    is UiState.ErrorState -> {
                        when (this) {
                            is UiState.ErrorState.ExceptionErrorState -> {
                                mutableViewState.value = ViewState.Error(this.exception)
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun sendDrivingLicenceCandidateProfile(drivingLicences: List<CandidateProfileDrivingLicenseCategory>?) {
        viewModelScope.launch(dispatchers.io) {
            showResults(candidateProfileUseCases.updateDrivingLicence(drivingLicences))
        }
    }

    /**
     * The loading flag controls both the screenState changes and whether a failure is reported
     * through cvUiFlow. With loading = false, the delete runs with no visible progress or error.
     */
    fun deleteCv(loading: Boolean) {
        updateScreenState(ViewState.Loading, loading)
        viewModelScope.launch(dispatchers.io) {
            // The CV info is cleared only when the delete succeeds; a failure shows an error.
            val response = cvUseCases.deleteCvGql()
            updateScreenState(ViewState.Idle, loading)
            if (response.isSuccess) mutableCvInfo.value = null else emitCvUiEvent(CvUiEvent.ErrorMessage(), loading)
        }
    }

    /**
     * Drops the event when loading is false; sendCvUiEvent bypasses this check.
     */
    private suspend fun emitCvUiEvent(value: CvUiEvent, loading: Boolean = true) {
        if (loading)
            cvUiChannel.send(value)
    }

    fun clearAnswer() {
        answerState.value = ""
        isProcessing.value = false
    }

    /**
     * Builds and enqueues a system download synchronously on the caller's thread. The token is
     * used as the Authorization header value exactly as given, and a second header carries the
     * locale tag from the config. The notification stays visible during the download and after it
     * completes.
     */
    fun enqueueCvDownload(downloadManager: DownloadManager, uri: Uri, token: String, name: String) {
        val request: DownloadManager.Request =
            DownloadManager.Request(uri)

        request.addRequestHeader("Authorization", token)
        request.addRequestHeader("olx-locale", candidateProfileConfig.getLocaleTag())

        request.setTitle(name)
        request.setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        )

        downloadManager.enqueue(request)
    }

    /**
     * Does nothing when no CV is known. A successful response without CV data also ends silently,
     * while a failed response sets ErrorMessage on the page-level viewState, not through cvUiFlow.
     */
    fun downloadCv(downloadManager: DownloadManager) {
        if (cvInfo.value == null) return
        viewModelScope.launch(dispatchers.io) {
            val response = cvUseCases.downloadCv()
            if (response.isSuccess) {
                val data = response.getOrNull()?.candidateProfile?.cv ?: return@launch
                enqueueCvDownload(
                    downloadManager,
                    Uri.parse(data.downloadURL),
                    data.downloadToken,
                    data.name
                )
            } else {
                mutableViewState.value = ViewState.ErrorMessage()
            }
        }
    }

    /**
     * The file name fills cvNameFormat with the first and last name from the profile details. For
     * example, "%s_%s" with Ana and Lee gives "Ana_Lee", and cvNameDefault is used when the
     * details are missing.
     */
    fun downloadGeneratedCv(downloadManager: DownloadManager, cvNameFormat: String, cvNameDefault: String) {
        viewModelScope.launch(dispatchers.io) {
            val response = cvUseCases.getCvGeneratorToken()
            val fileNameWithoutExtension = profile.value?.details?.let {
                String.format(cvNameFormat, it.firstName, it.lastName)
            } ?: cvNameDefault
            if (response.isSuccess) {
                // A successful response that has no generator token ends silently without
                // enqueuing anything.
                response.getOrNull()?.candidateProfile?.let { token ->
                    token.cvGeneratorTokenProvider?.token?.let {
                        // The download always targets the generator URL from the config, and the
                        // token is sent as its Authorization header.
                        val uri = Uri.parse(candidateProfileConfig.getCvGeneratorUrl())
                        enqueueCvDownload(downloadManager, uri, it, fileNameWithoutExtension)
                    }
                }
            } else {
                mutableViewState.value = ViewState.ErrorMessage()
            }
        }
    }

    /**
     * Always delivered, because it writes to the channel directly instead of going through
     * emitCvUiEvent's loading check.
     */
    fun sendCvUiEvent(error: String) {
        viewModelScope.launch(dispatchers.io) {
            cvUiChannel.send(CvUiEvent.ErrorMessage(error))
        }
    }
    /**
     * Reads the whole file into memory. If the stream cannot be opened, an empty body is uploaded.
     * A null mime becomes an empty string, and toMediaTypeOrNull turns that into a null media
     * type, so the body is sent without a content type. Any throwable becomes an UploadError
     * carrying the uri, and screenState returns to Idle on every path.
     */
    fun uploadCv(contentResolver: ContentResolver, uri: Uri, mime: String?, name: String?, loading: Boolean) {
        updateScreenState(ViewState.Loading, loading)
        viewModelScope.launch(dispatchers.io) {
            try {
                val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                val fileName = FileUtils.getFileName(uri, contentResolver)
                val mediaType = (mime ?: "").toMediaTypeOrNull()
                val requestFile = bytes.toRequestBody(mediaType)
                jobsUploadUseCase.upload(requestFile).run {
                    when (this) {
                        is UiState.DataState -> {
                            // The upload result must be an ApolloJobsAttachment. The name from
                            // FileUtils is preferred, and the filename in the upload response is
                            // used only when FileUtils returns null.
                            val response = cvUseCases.sendCvGql(this.data as ApolloJobsAttachment, fileName ?: (this.data as ApolloJobsAttachment).data.filename)
                            // A successful registration replaces the CV info with the returned
                            // value. A failure keeps the old info and emits an error event.
                            if (response.isSuccess) mutableCvInfo.value = response.getOrNull() else emitCvUiEvent(CvUiEvent.ErrorMessage())
                        }

                        else -> {
                            emitCvUiEvent(CvUiEvent.ErrorMessage())
                        }
                    }
                }
            } catch (ioE: Throwable) {
                emitCvUiEvent(CvUiEvent.UploadError(ioE, uri))
            }
            updateScreenState(ViewState.Idle, loading)
        }

    }

    /**
     * Derives the notification and visibility LiveData from the current settings. The primary
     * value is the email frequency, or null when there is none; the secondary value is the push
     * frequency. When settings are null, all three are cleared. This also overwrites any
     * visibility chosen earlier through setVisibility.
     */
    fun publishSettings() {
        val primarySetting = when {
            this.settings.value?.run { notifications?.email != null } ?: false -> {
                val result = settings.value?.notifications?.email
                result
            }
            else -> {
                null
            }
        }

        if (this.settings.value != null) {
            mutableSettingsPrimary.value = primarySetting
            mutableSettingsSecondary.value = this.settings.value?.notifications?.push
            mutableVisibility.value = this.settings.value?.visibility
        } else {
            mutableSettingsPrimary.value = null
            mutableSettingsSecondary.value = null
            mutableVisibility.value = null
        }
    }
}
