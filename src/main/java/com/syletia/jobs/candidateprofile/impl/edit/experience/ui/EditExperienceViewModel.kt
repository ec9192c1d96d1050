/*
 * Holds the edit-experience screen state as one UiStateSuccess in a StateFlow. The state is seeded
 * from the saved-state experience and index, plus the year and month lists from the two providers.
 * Each field update copies the caller's CpExperienceData with one field changed. It then swaps
 * that copy into the current details and leaves the editing flag, error flag and lists as they
 * were. showValidationErrors raises the error flag, and the track methods forward to
 * EditCpTracker.
 */
package com.syletia.jobs.candidateprofile.impl.edit.experience.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dates.DateItemsProvider
import app.dates.YearItemsProvider
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.candidateprofile.experience.EditExperienceDetails

class EditExperienceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getYearsListUseCase: YearItemsProvider,
    private val getMonthsListUseCase: DateItemsProvider,
    private val editCpTracker: EditCpTracker
) : ViewModel() {

    /**
     * A missing index gives -1 and means a new entry; any stored index, including 0, means
     * editing. This is declared before the init block so updateState reads the computed value.
     */
    private val isEditMode: Boolean = getCpExperienceIndex() != -1

    /**
     * This placeholder keeps the flow non-null from construction; init replaces it at once.
     */
    private val mutableUiState = MutableStateFlow(
        UiStateSuccess(
            editExperienceDetails = EditExperienceDetails.createDefault()
        )
    )
    val uiState = mutableUiState.asStateFlow()

    init {
        // This throws IllegalStateException through getCpExperience when "cp_experience" is
        // absent, so the ViewModel cannot be built without it.
        updateState()
    }

    private fun updateState() {
        mutableUiState.value = UiStateSuccess(
            EditExperienceDetails(
                cpExperienceData = getCpExperience(),
                isEditing = isEditMode,
                checkForError = false,
                yearsList = getYearsListUseCase.provideYears(),
                monthsList = getMonthsListUseCase.provideItems()
            )
        )
    }

    /**
     * This throws when the key is absent or holds null.
     */
    fun getCpExperience() = savedStateHandle.get<CpExperienceData>("cp_experience") ?: throw IllegalStateException("Required value was null.")
    fun getCpExperienceIndex() = savedStateHandle.get<Int>("cp_experience_index") ?: -1

    fun updateEmployerName(employerName: String, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(employerName = employerName))
    }

    fun updateDescription(description: String, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(description = description))
    }

    /**
     * Null clears the end month, and "3" becomes 3; a non-numeric string throws
     * NumberFormatException.
     */
    fun updateEndMonth(endMonth: String?, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(endMonth = endMonth?.toInt()))
    }

    fun updateEndYear(endYear: String?, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(endYear = endYear?.toInt()))
    }

    /**
     * The passed experience replaces the stored one wholesale, so callers must pass the latest
     * experience from uiState. checkForError and the lists carry over unchanged.
     */
    fun updateExperience(cpExperience: CpExperienceData) {
        mutableUiState.value = UiStateSuccess(mutableUiState.value.editExperienceDetails.copy(cpExperienceData = cpExperience))
    }

    fun updateJobTitle(jobTitle: String, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(jobTitle = jobTitle))
    }

    // Changing the ongoing flag clears any end date
    fun updateOngoing(ongoing: Boolean, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(endYear = null, endMonth = null, ongoing = ongoing))
    }

    fun updateStartMonth(startMonth: String, cpExperienceData: CpExperienceData) {
        // Unlike the end fields, this takes a non-null value, and toInt throws on blank or
        // non-numeric text.
        updateExperience(cpExperienceData.copy(startMonth = startMonth.toInt()))
    }

    fun updateStartYear(startYear: String, cpExperienceData: CpExperienceData) {
        updateExperience(cpExperienceData.copy(startYear = startYear.toInt()))
    }

    fun trackValidation(isValid: Boolean) {
        editCpTracker.trackExperience(isValid)
    }

    fun trackClose() {
        editCpTracker.trackDeleteExperience()
    }

    fun trackSave(isEditMode: Boolean) {
        editCpTracker.trackDeleteExperiencePopup(isEditMode)
    }

    /**
     * Once raised, the flag stays true through later field updates because updateExperience copies
     * the details.
     */
    fun showValidationErrors() {
        mutableUiState.value = UiStateSuccess(
            editExperienceDetails = mutableUiState.value.editExperienceDetails.copy(checkForError = true)
        )
    }

    /**
     * This is the only state type, and it wraps the full form details.
     */
    data class UiStateSuccess(val editExperienceDetails: EditExperienceDetails)

    companion object
}
