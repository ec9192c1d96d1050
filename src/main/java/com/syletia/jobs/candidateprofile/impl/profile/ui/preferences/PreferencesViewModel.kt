/*
 * Backs the candidate job preferences screen. It loads the profile preferences and the country
 * salary options through the use cases, and exposes them as LiveData. Taps from the screen become
 * one-shot events on buffered channels, which the UI collects as flows. Each update goes through
 * showResultsPreferences. On success it announces the result and reloads silently; on an exception
 * it publishes ViewState.Error. Loading starts in init, so the data is requested as soon as the
 * ViewModel exists.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.Location
import com.syletia.jobs.candidateprofile.impl.CandidateProfileNewJobQuery
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidatePreferencesUseCases
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.PreferencesUiState
import app.state.UiState
import app.state.UiState.DataState
import app.state.UiState.ErrorState.ExceptionErrorState

class PreferencesViewModel(
    private val useCases: CandidatePreferencesUseCases
) : ViewModel() {

    /**
     * Starts Idle. It turns Loading only during loads that show loading, and Error only after a
     * failed update or delete, because load failures never set it.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Idle)
    internal val viewState: LiveData<ViewState> = mutableViewState

    // Dialog events
    private val dialogEvents = Channel<DialogEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to just one collector, so events are not replayed to several
     * collectors.
     */
    internal val dialogFlow = dialogEvents.receiveAsFlow()
    /**
     * Carries a second copy of ShowResults, so a second collector also receives it even though
     * dialogFlow already delivered one.
     */
    private val resultsEvents = Channel<DialogEvent>(Channel.BUFFERED)
    internal val resultsFlow = resultsEvents.receiveAsFlow()
    private val locationEvents = Channel<LocationChooserEvent>(Channel.BUFFERED)
    internal val locationFlow = locationEvents.receiveAsFlow()
    private val jobTitleEvents = Channel<JobTitleEvent>(Channel.BUFFERED)
    internal val jobTitleFlow = jobTitleEvents.receiveAsFlow()

    /**
     * Stays null until the first successful load, and that null is also how the first load is
     * recognised when computing isEmpty.
     */
    private val mutableProfile = MutableLiveData<PreferencesUiState?>()
    // The data bindings read this as getUiState().
    @get:JvmName("getUiState")
    internal val profile: LiveData<PreferencesUiState?> = mutableProfile

    private val mutableJobSummary = MutableLiveData<CandidateProfileWrapper.CandidatePreferences?>()
    // The salary sheet's binding reads this as getPreferences().
    @get:JvmName("getPreferences")
    internal val jobSummary: LiveData<CandidateProfileWrapper.CandidatePreferences?> =
        mutableJobSummary

    /**
     * Compose state flags; isEmpty is written only on the first successful load, and isDeleting is
     * set after a successful delete and never cleared here.
     */
    internal val isEmpty = mutableStateOf(false)
    internal val isDeleting = mutableStateOf(false)

    init {
        loadCandidateProfilePreferences()
    }

    /**
     * Loads the candidate profile preferences and the job summary.
     */
    fun loadCandidateProfilePreferences(showLoading: Boolean = true) {
        // Silent reloads after an update or delete pass false, so they leave the current view
        // state, including any Error, untouched.
        if (showLoading) {
            mutableViewState.value = ViewState.Loading
        }
        viewModelScope.launch {
            // The summary query runs only after the profile query succeeds; a failure of either
            // keeps the previous values and raises no error. The casts assume these data types and
            // would throw a ClassCastException on any other.
            when (val response = useCases.loadCandidateProfile()) {
                is DataState -> {
                    // Checked before the assignment below, so only the first load sets isEmpty.
                    // For example, a job title with an empty name or zero locations makes it true,
                    // and later reloads never change it.
                    if (profile.value == null) {
                        (response.data as CandidateProfileNewJobQuery.CandidateProfileNewJobData)
                            .candidateProfile?.preferences?.preferencesPageFragment
                            ?.let { isEmpty.value = it.jobTitle.name.isEmpty() || it.locations.isEmpty() }
                    }
                    // May store null if any link in the chain is null, which makes the next load
                    // compute isEmpty again.
                    mutableProfile.value = (response.data as CandidateProfileNewJobQuery.CandidateProfileNewJobData).candidateProfile?.preferences?.preferencesPageFragment
                    when (val summary = useCases.loadCandidatePreferences()) {
                        is DataState -> {
                            mutableJobSummary.value = (summary.data as CandidateProfileWrapper.CandidateProfileWrapperData).candidateProfile?.profileCountryOptions
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
            // Idle is restored after both queries finish, whatever their result.
            if (showLoading) {
                mutableViewState.value = ViewState.Idle
            }
        }
    }

    /**
     * The outer coroutine only calls the loader, which starts its own coroutine, so this returns
     * at once and shows no loading.
     */
    fun reloadCandidateProfilePreferences() {
        viewModelScope.launch {
            loadCandidateProfilePreferences(false)
        }
    }

    /**
     * isFromEdit is passed to the dialog collector unchanged; the dialog openers below work the
     * same way.
     */
    fun openPreferredWorkingHoursEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogEvents.send(DialogEvent.OpenWorkingHoursEdit(isFromEdit))
        }
    }

    fun openPreferredContractTypesEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogEvents.send(DialogEvent.OpenContractTypesEdit(isFromEdit))
        }
    }

    fun openPreferredJobEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogEvents.send(DialogEvent.OpenJobEdit(isFromEdit))
        }
    }

    fun openPreferredSalaryEditDialog(isFromEdit: Boolean) {
        viewModelScope.launch {
            dialogEvents.send(DialogEvent.OpenSalaryEdit(isFromEdit))
        }
    }

    fun openPreferredLocationEditDialog(location: Location) {
        viewModelScope.launch {
            locationEvents.send(LocationChooserEvent.EditPreferredLocation(location))
        }
    }

    fun openLocationChooserActivity(
        isFromEdit: Boolean,
        trackEvent: Boolean,
        fromDashboard: Boolean
    ) {
        viewModelScope.launch {
            locationEvents.send(
                LocationChooserEvent.OpenLocationChooser(
                    isFromEdit,
                    trackEvent,
                    fromDashboard
                )
            )
        }
    }

    /**
     * jobTitle may be null; position is passed through as given, with no range check here.
     */
    fun openEditJobTitleEditDialog(jobTitle: String?, position: Int) {
        viewModelScope.launch {
            jobTitleEvents.send(JobTitleEvent.EditJobTitle(jobTitle, position))
        }
    }

    fun openDeletePreferencesDialog() {
        viewModelScope.launch {
            dialogEvents.send(DialogEvent.OpenDeletePreferencesDialog)
        }
    }

    /**
     * Replaces the whole list, while the overload below toggles one entry against the current
     * profile.
     */
    fun sendContractTypesCandidateProfile(contractTypes: List<String>) {
        viewModelScope.launch {
            showResultsPreferences(useCases.updateContractTypes(contractTypes))
        }
    }

    fun sendContractTypesCandidateProfile(contractType: String, adding: Boolean) {
        viewModelScope.launch {
            // Builds on the last loaded snapshot, or on an empty list if nothing is loaded yet.
            // From ["A","B"], removing "B" sends ["A"]. remove drops only the first match, and
            // adding an entry that is already present appends a duplicate.
            val formerContractTypes = profile.value?.contractTypes?.toMutableList() ?: mutableListOf()
            if (adding) {
                formerContractTypes.add(contractType)
            } else {
                formerContractTypes.remove(contractType)
            }
            showResultsPreferences(useCases.updateContractTypes(formerContractTypes))
        }
    }

    /**
     * Sends the location and its range to the use case as given; the result is handled like every
     * other update.
     */
    fun sendLocationCandidateProfile(location: Location, locationRange: Int) {
        viewModelScope.launch {
            showResultsPreferences(useCases.updateLocation(location, locationRange))
        }
    }

    fun sendSalaryCandidateProfile(
        salaryAmount: Double,
        salaryType: CandidateProfileSalaryType,
        salaryPeriod: CandidateProfileSalaryPeriod,
        salaryCurrency: String?
    ) {
        viewModelScope.launch {
            showResultsPreferences(useCases.updateSalary(salaryAmount, salaryType, salaryPeriod, salaryCurrency))
        }
    }

    /**
     * Same toggle as for contract types: it edits a copy of the loaded working hours and sends the
     * whole list.
     */
    fun sendWorkingHoursCandidateProfile(workingHours: String, adding: Boolean) {
        viewModelScope.launch {
            val formerWorkingHours = profile.value?.workingHours?.toMutableList() ?: mutableListOf()
            if (adding) {
                formerWorkingHours.add(workingHours)
            } else {
                formerWorkingHours.remove(workingHours)
            }
            showResultsPreferences(useCases.updateWorkingHours(formerWorkingHours))
        }
    }

    fun sendWorkingHoursCandidateProfile(workingHours: List<String>) {
        viewModelScope.launch {
            showResultsPreferences(useCases.updateWorkingHours(workingHours))
        }
    }

    fun sendJobTitlesUpdateCandidateProfile(jobTitles: List<String>) {
        viewModelScope.launch {
            showResultsPreferences(useCases.updateJobTitles(jobTitles))
        }
    }

    /**
     * On success the confirmation event goes out first, then isDeleting is set, then a silent
     * reload refreshes the data; states other than data or exception are ignored.
     */
    fun sendDeletePreferences() {
        viewModelScope.launch {
            when (val result = useCases.deletePreferences()) {
                is DataState -> {
                    dialogEvents.send(DialogEvent.ConfirmDeletePreferences)
                    isDeleting.value = true
                    loadCandidateProfilePreferences(false)
                }
                is ExceptionErrorState -> mutableViewState.value = ViewState.Error(result.exception)
                else -> {}
            }
        }
    }

    fun onDeleteJobTitleClicked() {
        viewModelScope.launch {
            jobTitleEvents.send(JobTitleEvent.DeleteJobTitle)
        }
    }

    /**
     * Shared tail of every update. The events are sent before the reload, and the reload launches
     * its own coroutine, so this returns without waiting for fresh data.
     */
    private suspend fun showResultsPreferences(resource: UiState) {
        when (resource) {
            is DataState -> {
                dialogEvents.send(DialogEvent.ShowResults)
                resultsEvents.send(DialogEvent.ShowResults)
                loadCandidateProfilePreferences(false)
            }
            is ExceptionErrorState -> mutableViewState.value = ViewState.Error(resource.exception)
            else -> {}
        }
    }

    /**
     * One-shot requests to the screen. ShowResults is also sent on resultsFlow.
     */
    sealed class DialogEvent {
        class OpenWorkingHoursEdit(val isFromEdit: Boolean) : DialogEvent()
        class OpenSalaryEdit(val isFromEdit: Boolean) : DialogEvent()
        class OpenJobEdit(val isFromEdit: Boolean) : DialogEvent()
        class OpenContractTypesEdit(val isFromEdit: Boolean) : DialogEvent()
        object OpenDeletePreferencesDialog : DialogEvent()
        object ConfirmDeletePreferences : DialogEvent()
        object ShowResults : DialogEvent()
    }

    /**
     * Events for the location chooser; both carry their values unchanged from the callers.
     */
    sealed class LocationChooserEvent {
        class OpenLocationChooser(
            val isFromEdit: Boolean,
            val trackEvent: Boolean,
            val fromDashboard: Boolean
        ) : LocationChooserEvent()
        class EditPreferredLocation(val location: Location) : LocationChooserEvent()
    }

    /**
     * DeleteJobTitle carries no position, so the collector must track which title is meant.
     */
    sealed class JobTitleEvent {
        object DeleteJobTitle : JobTitleEvent()
        class EditJobTitle(val jobTitle: String?, val position: Int) : JobTitleEvent()
    }

    /**
     * Error keeps the Throwable from the failed use case result.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Error(val error: Throwable) : ViewState()
    }
}
