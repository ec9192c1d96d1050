/*
 * Holds the state of the language edit screen, built from the language, the index and the
 * used-language list passed in through saved state. Construction publishes one full snapshot and
 * keeps the starting language as a baseline. After that, selections and the no-changes flag
 * replace the snapshot with a copy that changes a single field. The tracking methods only forward
 * events to the tracker and leave the state untouched.
 */
package com.syletia.jobs.candidateprofile.impl.edit.language.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageListData
import com.syletia.jobs.common.candidateprofile.model.LanguageData
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiencyData
import app.candidateprofile2.EditLanguageDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.profile.support.ProfileLabelFormatter

internal class EditLanguageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val profileLabelFormatter: ProfileLabelFormatter,
    private val editCpTracker: EditCpTracker
) : ViewModel() {

    companion object {
        private const val CP_LANGUAGE = "cp_language"
        private const val CP_LANGUAGE_INDEX = "cp_language_index"
        private const val CP_USED_LANGUAGE = "cp_used_language"
    }

    /**
     * Re-read from saved state on every access, and a missing entry makes checkNotNull throw
     * IllegalStateException.
     */
    private val cpLanguage: CpLanguageData
        get() = checkNotNull(savedStateHandle.get<CpLanguageData>(CP_LANGUAGE))
    /**
     * Is -1 when no index was passed, which marks a new entry rather than an edit.
     */
    val cpLanguageIndex: Int
        get() = savedStateHandle[CP_LANGUAGE_INDEX] ?: -1
    private val cpUsedLanguages: CpLanguageListData
        get() = checkNotNull(savedStateHandle.get<CpLanguageListData>(CP_USED_LANGUAGE))
    /**
     * Computed once at construction, so an index of 2 gives true and an absent index gives false
     * for the life of the view model.
     */
    private val isEditMode = cpLanguageIndex != -1


    data class UiStateSuccess(val editLanguageDetails: EditLanguageDetails)


    private val mutableUiState: MutableStateFlow<UiStateSuccess> =
        MutableStateFlow(UiStateSuccess(EditLanguageDetails.createDefault()))
    val uiState: StateFlow<UiStateSuccess> = mutableUiState.asStateFlow()

    /**
     * Must stay below mutableUiState, because initializers run in declaration order and the flow
     * must exist before it is written. This call replaces the default placeholder state.
     */
    init {
        updateUiState()
    }

    /**
     * Reads cpLanguage twice, so cpLanguageData and initialLanguageData start out equal.
     * initialLanguageData is the baseline that the activity's save check compares against.
     */
    private fun updateUiState() {
        mutableUiState.value = UiStateSuccess(
            EditLanguageDetails(
                cpLanguageData = cpLanguage,
                isEditing = isEditMode,
                itemIndex = cpLanguageIndex,
                checkForError = false,
                initialLanguageData = cpLanguage,
                languagesList = profileLabelFormatter.computeAvailableLanguages(cpLanguage, cpUsedLanguages.languages),
                languagesProficiencyList = profileLabelFormatter.buildProficiencyList()
            ),
        )
    }

    fun onLanguageSelected(languageData: LanguageData, cpLanguageData: CpLanguageData) {
        updateCpLanguage(cpLanguageData.copy(language = languageData))
    }

    private fun updateCpLanguage(cpLanguage: CpLanguageData) {
        // Copying the current details keeps checkForError and the lists, so an error flag set
        // earlier stays set after a new selection.
        val editLanguageDetails = mutableUiState.value.editLanguageDetails
        mutableUiState.value = UiStateSuccess(
            editLanguageDetails.copy(
                cpLanguageData = cpLanguage
            )
        )
    }

    fun onProficiencySelected(
        languagesProficiencyData: LanguagesProficiencyData,
        cpLanguageData: CpLanguageData
    ) {
        updateCpLanguage(cpLanguageData.copy(proficiency = languagesProficiencyData))
    }

    fun trackEditing(isEditing: Boolean) {
        editCpTracker.trackLanguage(isEditing)
    }

    fun trackDelete() {
        editCpTracker.trackDeleteLanguage()
    }

    /**
     * Only reports the dialog choice to the tracker and changes no state.
     */
    fun setDeleting(isDeleting: Boolean) {
        editCpTracker.trackDeleteLanguagePopup(isDeleting)
    }

    fun showNoChanges() {
        val editLanguageDetails = mutableUiState.value.editLanguageDetails
        mutableUiState.value =
            UiStateSuccess(editLanguageDetails.copy(checkForError = true))
    }

}
