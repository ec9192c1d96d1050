/*
 * Drives the screen shown after a job application. It loads page details and the candidate profile
 * into a UiState flow, lets the user edit profile sections, and reports actions to a tracker.
 * Loading emits Loading, then Success or Empty. Each save method calls its use case and then
 * reloadCandidateProfileDetails, which waits for a Success state and replaces it with freshly
 * fetched profile data. Skill search keeps its own SearchUiState, and its requests run under a
 * supervisor job so that a new query cancels the old one. One-off results go out through a
 * buffered channel as SideEffect values.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.location.Location
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.GetApplySuccessPageDetailsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.GetAutoSuggestDetailsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.GetCandidateProfileDetailsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPDrivingLicencesUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPLanguagesUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPLocationUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCPSkillsUseCase
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase.SetCpExperiencesUseCase
import com.syletia.jobs.applyform.impl.tracking.ApplySuccessPageTrackerHelper
import com.syletia.jobs.common.jobad.models.JobAd
import app.jobs.model.ExperienceDetails
import core.util.ExperimentHelper
import jobdetails.JobAdDetailsHelper
import jobs.ApplySuccessPageDetails
import jobs.SkillSuggestionDetails
import candidateprofile.model.CandidateProfileData as ApplySuccessAd
import candidateprofile.model.LocationDetails as LocationData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The properties that read savedStateHandle (jobAd, adId and the two flags) read it again on each
 * access. The exception is trackerHelper, which is built from jobAd once, on first use.
 */
internal class ApplySuccessPageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getApplySuccessPageDetailsUseCase: GetApplySuccessPageDetailsUseCase,
    private val getCandidateProfileDetailsUseCase: GetCandidateProfileDetailsUseCase,
    private val setCPLocationUseCase: SetCPLocationUseCase,
    private val setCPDrivingLicencesUseCase: SetCPDrivingLicencesUseCase,
    private val setCPLanguagesUseCase: SetCPLanguagesUseCase,
    private val setCPSkillsUseCase: SetCPSkillsUseCase,
    private val getAutoSuggestDetailsUseCase: GetAutoSuggestDetailsUseCase,
    private val setCpExperiencesUseCase: SetCpExperiencesUseCase,
    private val jobsAdDetailsHelper: JobAdDetailsHelper,
    private val trackerHelperFactory: ApplySuccessPageTrackerHelper.Factory,
    private val experimentHelper: ExperimentHelper,
    observedAdsManager: ObservedAdsRepository,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableUiState

    /**
     * The job is a child of the viewModelScope job, so it is cancelled when the ViewModel is
     * cleared. Being a SupervisorJob, a failed suggestion request does not cancel it, and later
     * requests can still launch under it.
     */
    private val supervisorJob = SupervisorJob(viewModelScope.coroutineContext[Job])

    /**
     * requireNotNull throws IllegalArgumentException if the "jobAd" entry is absent, so any method
     * touching jobAd, adId or trackerHelper needs that entry present.
     */
    val jobAd: JobAd
        get() = requireNotNull(savedStateHandle.get<JobAd>("jobAd"))
    val adId: String
        get() = jobAd.id

    private val mutableSearchUiState = MutableStateFlow(SearchUiState())
    private val searchUiState: StateFlow<SearchUiState> = mutableSearchUiState.asStateFlow()

    /**
     * receiveAsFlow delivers each event to only one collector. With a BUFFERED capacity, send
     * suspends only once the buffer is full.
     */
    private val events = Channel<SideEffect>(Channel.BUFFERED)
    private val eventsFlow = events.receiveAsFlow()
    /**
     * Holds the location picked in the editor until saveLocation writes it. LocationData.empty
     * stands for no pending choice.
     */
    private val mutableTemporaryLocation = MutableStateFlow(LocationData.empty)
    private val mutableDetailsList = MutableStateFlow<List<JobAd>>(emptyList())
    private val detailsList: StateFlow<List<JobAd>> = mutableDetailsList
    /**
     * The observed-ad ids state is tied to viewModelScope, so it lives as long as this ViewModel.
     */
    private val observedAds = observedAdsManager.observedAdIdsState(viewModelScope)

    /**
     * Read once, on first access, and then copied into every Success state built here.
     */
    private val isExperimentOn by lazy {
        experimentHelper.isEnabled("JOBS-8116")
    }
    val trackerHelper by lazy { trackerHelperFactory.create(jobAd) }

    /**
     * Both flags fall back to false when the saved-state entry is missing.
     */
    val isSelteVioSkipped: Boolean
        get() = savedStateHandle["isSelteVioSkipped"] ?: false

    val isFromListing: Boolean
        get() = savedStateHandle["isFromListing"] ?: false

    fun getObservedAds() = observedAds
    fun getDetailsList() = detailsList
    fun getSearchState() = searchUiState
    fun getTemporaryLocationFlow(): StateFlow<LocationData> = mutableTemporaryLocation
    fun getEventsFlow() = eventsFlow


    /**
     * This method and the others down to trackLocationAction only forward their argument, if any,
     * to a single trackerHelper call and change no ViewModel state.
     */
    fun setSkillsVisible(show: Boolean) {
        trackerHelper.trackDeleteLanguagePopup(show)
    }

    fun setLanguagesVisible(show: Boolean) {
        trackerHelper.trackDeleteExperiencePopup(show)
    }

    fun setExperiencesVisible(show: Boolean) {
        trackerHelper.trackDrivingLicenceSelection(show)
    }

    fun showLocationEditor() {
        trackerHelper.trackPageViewDialogDeleteExperience()
    }

    fun hideLocationEditor() {
        trackerHelper.trackPageViewDialogDeleteLanguages()
    }

    fun setLocationVisible(show: Boolean) {
        trackerHelper.trackPreferredLocationEdit(show)
    }

    fun setSkillsEditable(editable: Boolean) {
        trackerHelper.trackDrivingLicenceEdit(editable)
    }

    fun setLanguagesEditable(editable: Boolean) {
        trackerHelper.trackExperienceEdit(editable)
    }

    fun setExperiencesEditable(editable: Boolean) {
        trackerHelper.trackLanguageEdit(editable)
    }

    fun trackSkillsAction() {
        trackerHelper.trackCancelDrivingLicence()
    }

    fun trackLanguagesAction() {
        trackerHelper.trackCancelExperience()
    }

    fun trackExperiencesAction() {
        trackerHelper.trackCancelLanguage()
    }

    fun trackLocationAction() {
        trackerHelper.trackCancelPreferredLocation()
    }

    /**
     * Rejects a skill that is already in the list. For example, with current skills [a, b],
     * selecting b sends a ShowError event, while selecting c saves [a, b, c].
     */
    fun addSkillSuggestion(
        skillSuggestionDetails: SkillSuggestionDetails,
        isProfileRedesignV2Enabled: Boolean,
        errorText: String,
    ) {
        if (skillSuggestionDetails.allCurrentSkills.contains(skillSuggestionDetails.selectedSkill)) {
            setError(errorText)
        } else {
            if (isProfileRedesignV2Enabled) {
                trackerHelper.trackSelectInputOther()
            } else {
                trackerHelper.trackSelectOther()
            }
            // saveSkills launches its own coroutine, so the tracking and clearing below run before
            // the save finishes.
            saveSkills(skillSuggestionDetails.allCurrentSkills + skillSuggestionDetails.selectedSkill)
            trackerHelper.trackSaveOther()
            clearSuggestions()
        }
    }

    /**
     * Resets every search field, including searchInput, back to the SearchUiState defaults.
     */
    fun clearSuggestions() {
        viewModelScope.launch {
            mutableSearchUiState.update { SearchUiState() }
        }
    }

    /**
     * Any failure from the use case becomes null. Passing true asks for new data rather than a
     * possibly cached result.
     */
    suspend fun fetchCandidateProfileDetails(isFetchNewData: Boolean): ApplySuccessAd? {
        return getCandidateProfileDetailsUseCase(isFetchNewData).getOrNull()
    }

    fun fetchSuggestions(searchInput: String) {
        // Cancels only the coroutines launched under supervisorJob, meaning earlier suggestion
        // requests. The job itself stays active for the launch below.
        supervisorJob.cancelChildren()          // cancel the pending suggestion request

        // Requests start at three characters. "ab" only stores the input and clears the loading
        // and failure flags, while "abc" sets loading and starts a request.
        if (searchInput.isEmpty().not() && searchInput.length >= 3) {
            mutableSearchUiState.update {
                it.copy(
                    searchInput = searchInput,
                    suggestionsLoading = true,
                    suggestionFetchFailure = false,
                )
            }
            viewModelScope.launch(supervisorJob) {
                val value = getAutoSuggestDetailsUseCase(searchInput).getOrNull()
                mutableSearchUiState.update {
                    // A null result means the use case failed. The old suggestions are then
                    // replaced by an empty list and the failure flag is raised.
                    if (value != null) {
                        it.copy(suggestions = value, suggestionsLoading = false, suggestionFetchFailure = false)
                    } else {
                        it.copy(
                            suggestions = emptyList(),
                            suggestionsLoading = false,
                            suggestionFetchFailure = true,
                        )
                    }
                }
            }
        } else {
            mutableSearchUiState.update {
                it.copy(
                    searchInput = searchInput,
                    suggestionsLoading = false,
                    suggestionFetchFailure = false,
                )
            }
        }
    }

    /**
     * Details and profile are fetched one after the other. Only the details decide between Success
     * and Empty, so a missing profile still gives Success, with null candidateProfileData.
     */
    fun loadApplySuccessPageDetails() {
        viewModelScope.launch {
            emitUiState(UiState.Loading)

            val details = getApplySuccessPageDetailsUseCase(jobAd.id).getOrNull()
            val candidateProfileData = fetchCandidateProfileDetails(false)
            if (details != null) {
                // Recommended ads are published on their own flow before the Success state is
                // emitted.
                mutableDetailsList.emit(details.recommendationsList.ads)
                emitUiState(
                    UiState.Success(
                        details,
                        candidateProfileData,
                        false,
                        isSelteVioSkipped,
                        isExperimentOn,
                    ),
                )
                if (candidateProfileData != null) {
                    trackerHelper.trackApplySuccess(candidateProfileData.completeness)
                }
                // At most the first five recommended ads are reported. A shorter list is passed
                // whole.
                trackerHelper.trackRecommendedAds(details.recommendationsList.ads.take(5))
            } else {
                emitUiState(UiState.Empty)
            }
        }
    }

    fun reloadCandidateProfileDetails(isAldeLixFinished: Boolean = false) {
        viewModelScope.launch {
            // Suspends until some Success state is present. While the state is Loading or Empty,
            // this waits instead of failing.
            val currentState = uiState.filterIsInstance<UiState.Success>().first()
            val data = fetchCandidateProfileDetails(true)
            // On success, the page details are kept and only the profile is swapped. cvName is
            // copied over from the previous profile, or set to null if there was none.
            if (data != null) {
                emitUiState(
                    UiState.Success(
                        currentState.applySuccessPageDetails,
                        data.copy(cvName = currentState.candidateProfileData?.cvName),
                        isAldeLixFinished,
                        isSelteVioSkipped,
                        isExperimentOn,
                    ),
                )
            } else {
                // A failed profile fetch turns the whole page Empty, even though page details were
                // loaded.
                emitUiState(UiState.Empty)
            }
        }
    }

    fun removeSkillSuggestion(skillSuggestionDetails: SkillSuggestionDetails) {
        trackerHelper.trackDeleteOther()
        if (skillSuggestionDetails.allCurrentSkills.contains(skillSuggestionDetails.selectedSkill)) {
            // List minus removes only the first equal element. For example, [a, b, a] minus a
            // gives [b, a].
            saveSkills(skillSuggestionDetails.allCurrentSkills - skillSuggestionDetails.selectedSkill)
        }
        clearSuggestions()
    }

    /**
     * reloadCandidateProfileDetails launches a separate coroutine, so Completed is sent without
     * waiting for the refreshed profile to arrive.
     */
    fun saveDrivingLicences(drivingLicences: List<String>) {
        viewModelScope.launch {
            trackerHelper.trackNoDrivingLicence(drivingLicences.isEmpty())
            setCPDrivingLicencesUseCase(drivingLicences)
            reloadCandidateProfileDetails()
            events.send(SideEffect.Completed)
        }
    }

    fun saveExperiences(experiencesDetailsList: List<ExperienceDetails>) {
        viewModelScope.launch {
            trackerHelper.trackNoExperience(experiencesDetailsList.isEmpty())
            setCpExperiencesUseCase(experiencesDetailsList)
            reloadCandidateProfileDetails()
            events.send(SideEffect.Completed)
        }
    }

    fun saveLanguages(languageDetailsList: List<Pair<String, String>>) {
        viewModelScope.launch {
            trackerHelper.trackNoLanguage(languageDetailsList.isEmpty())
            setCPLanguagesUseCase(languageDetailsList)
            reloadCandidateProfileDetails()
            events.send(SideEffect.Completed)
        }
    }

    fun saveLocation(locationRange: Int) {
        viewModelScope.launch {
            trackerHelper.trackSavePreferredLocation()
            // The pending location is read before setTemporaryLocation(null) resets it to empty.
            val temporaryLocationValue = mutableTemporaryLocation.value
            setCPLocationUseCase(temporaryLocationValue, locationRange)
            setTemporaryLocation(null)
            reloadCandidateProfileDetails()
            events.send(SideEffect.Completed)
        }
    }

    fun saveSkills(skillsList: List<String>) {
        viewModelScope.launch {
            setCPSkillsUseCase(skillsList)
            reloadCandidateProfileDetails()
            events.send(SideEffect.Completed)
        }
    }

    /**
     * The message is delivered once, through the events channel, as a ShowError side effect.
     */
    fun setError(errorMessage: String) {
        viewModelScope.launch {
            events.send(SideEffect.ShowError(errorMessage))
        }
    }

    fun setTemporaryLocation(location: Location?) {
        viewModelScope.launch {
            // A null location maps to LocationData.empty. Missing city or district ids become 0.
            val locationDataToEmit = location?.let {
                LocationData(
                    name = it.name,
                    cityId = it.cityId?.toInt() ?: 0,
                    districtId = it.districtId?.toInt() ?: 0,
                )
            } ?: LocationData.empty
            mutableTemporaryLocation.emit(locationDataToEmit)
        }
    }

    /**
     * MutableStateFlow.emit never suspends, and a value equal to the current one, such as an
     * identical Success, does not notify collectors.
     */
    suspend fun emitUiState(uiState: UiState) {
        mutableUiState.emit(uiState)
    }

    /**
     * Runs in viewModelScope, so an unfinished favourite toggle is cancelled when the ViewModel is
     * cleared.
     */
    fun toggleFavoriteAd(favoritedAd: Ad) {
        viewModelScope.launch {
            jobsAdDetailsHelper.onFavoriteButtonPressed(favoritedAd)
        }
    }

    sealed class UiState {
        object Loading : UiState()
        data class Success(
            val applySuccessPageDetails: ApplySuccessPageDetails,
            val candidateProfileData: ApplySuccessAd?,
            val isAldeLixFinished: Boolean,
            val isSelteVioSkipped: Boolean,
            val isApplySuccessPageRedesignExperimentOn: Boolean,
        ) : UiState()

        object Empty : UiState()

        /**
         * True only for Success when isSelteVioSkipped is false. Loading and Empty are never
         * visible.
         */
        val isSuccessVisible: Boolean
            get() = this is Success && !this.isSelteVioSkipped
    }

    /**
     * One-off events sent through the events channel, as opposed to state held in a flow.
     */
    sealed class SideEffect {
        class ShowError(val errorMessage: String) : SideEffect()
        object Completed : SideEffect()
    }

    /**
     * The defaults describe an idle search and are what clearSuggestions restores.
     */
    data class SearchUiState(
        val suggestions: List<String> = emptyList(),
        val searchInput: String = "",
        val suggestionsLoading: Boolean = false,
        val suggestionFetchFailure: Boolean = false,
    )

    companion object
}
