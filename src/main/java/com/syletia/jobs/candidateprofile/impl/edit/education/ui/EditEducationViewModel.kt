package com.syletia.jobs.candidateprofile.impl.edit.education.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dates.YearItemsProvider
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import education.details.EditEducationDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the Edit Education screen.
 * Manages the state of the education details.
 *
 * @property savedStateHandle Handle to saved state.
 * @property getYearsListUseCase Use case to provide list of years for selection.
 * @property editCpTracker Tracker for edit candidate profile events.
 */
public class EditEducationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getYearsListUseCase: YearItemsProvider,
    private val editCpTracker: EditCpTracker
) : ViewModel() {

    data class UiStateSuccess(
        val editEducationDetails: EditEducationDetails
    )

    /**
     * Throws when "cp_education" is missing, so the screen must always be opened with this extra;
     * init reads it at once.
     */
    public val education: CpEducationData
        get() = savedStateHandle["cp_education"] ?: error("Required value was null.")

    /**
     * Index of the education entry being edited.
     * -1 indicates a new entry.
     */
    public val educationIndex: Int
        get() = savedStateHandle["cp_education_index"] ?: -1

    /**
     * Placeholder only. The init block overwrites it straight away with the real entry and the
     * year list.
     */
    private val mutableState = MutableStateFlow(
        UiStateSuccess(
            editEducationDetails = EditEducationDetails.createDefault()
        )
    )

    /**
     * Read once during construction. It comes after mutableState so that it is set before init
     * runs updateUiState.
     */
    private val isExistingEntry = educationIndex != -1

    /**
     * UI state flow for the screen.
     */
    public val uiState: StateFlow<UiStateSuccess> = mutableState.asStateFlow()

    init {
        // Builds the state from the saved entry, with error checking off.
        updateUiState()
    }

    private fun updateUiState() {
        mutableState.value = UiStateSuccess(
            editEducationDetails = EditEducationDetails(
                cpEducationData = education,
                isEditing = isExistingEntry,
                checkForError = false,
                yearsList = getYearsListUseCase.provideYears().map { it.toInt() }
            )
        )
    }

    /**
     * Updates the education data in the UI state.
     * @param data The new education data.
     */
    public fun updateEducation(data: CpEducationData) {
        // Copies the current details so that isEditing, yearsList and checkForError are kept. Only
        // the entry data is swapped.
        val currentEditEducationDetails = mutableState.value.editEducationDetails
        mutableState.value = UiStateSuccess(
            editEducationDetails = currentEditEducationDetails.copy(
                cpEducationData = data
            )
        )
    }

    /**
     * Updates the end year of the education.
     * @param endYear The end year string.
     * @param cpEducationData The current education data.
     */
    public fun updateEndYear(endYear: String?, cpEducationData: CpEducationData) {
        // A null value clears the end year. A non-null value must be a whole number: toInt throws
        // on text like "abc".
        val updatedEducation = cpEducationData.copy(endYear = endYear?.toInt())
        updateEducation(updatedEducation)
    }

    /**
     * Updates the name (institution name) of the education.
     * @param name The institution name.
     * @param cpEducationData The current education data.
     */
    public fun updateName(name: String, cpEducationData: CpEducationData) {
        val updatedEducation = cpEducationData.copy(name = name)
        updateEducation(updatedEducation)
    }

    /**
     * Updates whether the education is ongoing/current and clears the end year.
     * @param isCurrent True if ongoing, false otherwise.
     * @param cpEducationData The current education data.
     */
    public fun updateIsCurrent(isCurrent: Boolean, cpEducationData: CpEducationData) {
        // Switching the ongoing flag in either direction always drops any chosen end year.
        val updatedEducation = cpEducationData.copy(endYear = null, ongoing = isCurrent)
        updateEducation(updatedEducation)
    }

    /**
     * Updates the specialty of the education.
     * @param specialty The specialty/degree name.
     * @param cpEducationData The current education data.
     */
    public fun updateSpecialty(specialty: String, cpEducationData: CpEducationData) {
        val updatedEducation = cpEducationData.copy(specialty = specialty)
        updateEducation(updatedEducation)
    }

    /**
     * Updates the start year of the education.
     * @param startYear The start year string.
     * @param cpEducationData The current education data.
     */
    public fun updateStartYear(startYear: String, cpEducationData: CpEducationData) {
        // The value must parse as an Int. For example, "2015" becomes 2015, and anything
        // non-numeric throws.
        val updatedEducation = cpEducationData.copy(startYear = startYear.toInt())
        updateEducation(updatedEducation)
    }

    /**
     * Tracks the education update with the given save flag.
     */
    public fun trackUpdate(saveValue: Boolean) {
        editCpTracker.trackEducation(saveValue)
    }

    /**
     * Tracks a delete of the education entry.
     */
    public fun trackView() {
        editCpTracker.trackDeleteEducation()
    }

    /**
     * Tracks the answer given in the delete popup.
     */
    public fun trackDelete(deleteValue: Boolean) {
        editCpTracker.trackDeleteEducationPopup(deleteValue)
    }

    /**
     * Turns on error checking in the UI state.
     */
    public fun showDeleteDialog() {
        // Once turned on, checkForError stays true, because later updateEducation calls copy it
        // forward.
        val currentEditEducationDetails = mutableState.value.editEducationDetails
        mutableState.value = UiStateSuccess(
            editEducationDetails = currentEditEducationDetails.copy(
                checkForError = true
            )
        )
    }

    public companion object
}
