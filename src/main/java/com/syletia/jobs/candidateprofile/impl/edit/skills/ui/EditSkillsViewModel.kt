/*
 * Keeps the edit-skills screen state: the selected skills, seeded from the saved-state entry, plus
 * the current search text and its suggestions. Typing goes through onSearchInputChanged. It
 * cancels any earlier lookup and, from three characters on, fills suggestions either from the use
 * case in a coroutine or with just the typed text. addSkill and removeSkill change the selection,
 * report to the tracker and clear the suggestions. Adding a duplicate sets an Error effect on
 * errors instead. Each change replaces the whole UiState value.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.candidateprofile.impl.edit.skills.domain.GetAutoSuggestSkillsUseCase
import com.syletia.jobs.candidateprofile.impl.edit.skills.domain.CountrySkillsSupport
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import com.syletia.jobs.common.candidateprofile.model.CpSkillsListData
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import candidate.skills.CandidateProfileState

class EditSkillsViewModel(
    val savedStateHandle: SavedStateHandle,
    private val getAutoSuggestSkillsUseCase: GetAutoSuggestSkillsUseCase,
    private val getIsAutoSuggestEnabledUseCase: CountrySkillsSupport,
    private val editCpTracker: EditCpTracker
): ViewModel() {


    data class UiState(
        val editSkillsDetails: CandidateProfileState
    )

    sealed class UiEffect {
        data object Error: UiEffect()
    }

    /**
     * Lookups run as children of this job, so cancelChildren stops pending fetches while the job
     * itself stays usable for later launches.
     */
    private val job = SupervisorJob(viewModelScope.coroutineContext[Job])
    private val _errors = MutableStateFlow<UiEffect?>(null)
    val errors = _errors.asStateFlow()
    /**
     * getCpSkillsData runs during construction, so a missing saved-state entry makes creating the
     * view model throw.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            CandidateProfileState(selectedSkills = getCpSkillsData().skills)
        )
    )

    val uiState = _uiState.asStateFlow()

    companion object

    fun addSkill(skill: String) {
        val editDetail = _uiState.value.editSkillsDetails

        // A skill already selected is not added again and is not tracked.
        if (!editDetail.selectedSkills.contains(skill)) {
            // With search input "kot", picking "Kotlin" counts as from autocomplete, while picking
            // "kot" itself does not.
            editCpTracker.trackOtherSelection(fromAutocomplete = skill != editDetail.searchInput)
            _uiState.value = UiState(
                editDetail.copy(
                    selectedSkills = (editDetail.selectedSkills + skill),
                    suggestions = listOf(),
                    searchInput = ""
                )
            )
        } else {
            _errors.value = UiEffect.Error
        }
    }

    fun onSearchInputChanged(searchInput: String) {
        // Cancels any lookup still in flight for older input before the new input is handled.
        job.cancelChildren()
        // Below three characters, for example "ab", no fetch starts and any old suggestions stay
        // in place. From "abc" on, the state shows loading until the suggestions arrive.
        if (searchInput.isEmpty() || searchInput.length < 3) {
            _uiState.value = UiState(
                uiState.value.editSkillsDetails.copy(
                    searchInput = searchInput,
                    isLoading = false,
                    hasError = false
                )
            )
        } else {
            _uiState.value = UiState(
                uiState.value.editSkillsDetails.copy(
                    searchInput = searchInput,
                    isLoading = true,
                    hasError = false
                )
            )
            fetchSuggestions(searchInput)
        }
    }

    private fun fetchSuggestions(searchInput: String) {
        // When auto-suggest is not supported, the suggestions are set at once without a coroutine,
        // so isLoading is cleared in the same call.
        if (!getIsAutoSuggestEnabledUseCase.isSupported) {
            setSingleSuggestion(searchInput)
        } else {
            viewModelScope.launch(job) {
                getAutoSuggestSkills(searchInput)
            }
        }
    }

    private fun setSingleSuggestion(searchInput: String) {
        _uiState.value = UiState(
            uiState.value.editSkillsDetails.copy(
                suggestions = listOf(searchInput),
                isLoading = false
            )
        )
    }

    private suspend fun getAutoSuggestSkills(searchInput: String) {
        // The use case is awaited before update, so the new state is built from whatever state is
        // current when the result arrives.
        val result = getAutoSuggestSkillsUseCase(searchInput)
        _uiState.update { uiState ->
            // A reply for input that is no longer current leaves the state as it is.
            if (uiState.editSkillsDetails.searchInput != searchInput) return@update uiState
            // The typed input is always offered as the last suggestion.
            if (result.isSuccess) {
                val suggestions = result.getOrNull()
                // For "kot" with fetched ["Kotlin"], the new suggestions are ["Kotlin", "kot"].
                UiState(
                    uiState.editSkillsDetails.copy(
                        suggestions = suggestions?.plus(searchInput) ?: listOf(searchInput),
                        isLoading = suggestions == null,
                        hasError = false
                    )
                )
            } else {
                // A failed lookup leaves the same list as the unsupported case, just the typed
                // input, and hasError stays false.
                UiState(
                    uiState.editSkillsDetails.copy(
                        suggestions = listOf(searchInput),
                        isLoading = false,
                        hasError = false
                    )
                )
            }
        }
    }

    fun removeSkill(skill: String) {
        val editDetail = _uiState.value.editSkillsDetails

        // Removing a skill that is not selected does nothing, with no tracking call and no state
        // change. The search input is kept either way.
        if (editDetail.selectedSkills.contains(skill)) {
            editCpTracker.trackDeleteOther()
            _uiState.value = UiState(
                editDetail.copy(
                    selectedSkills = (editDetail.selectedSkills - skill),
                    suggestions = listOf()
                )
            )
        }
    }

    fun getCpSkillsData(): CpSkillsListData {
        // checkNotNull throws IllegalStateException when the "cp_skills" entry is absent or null.
        return checkNotNull(savedStateHandle.get<CpSkillsListData>("cp_skills"))
    }

    /**
     * Passes the flag straight to the tracker without touching screen state.
     */
    fun setAutoSuggestTracking(type: Boolean) {
        editCpTracker.trackOther(type)
    }
}
