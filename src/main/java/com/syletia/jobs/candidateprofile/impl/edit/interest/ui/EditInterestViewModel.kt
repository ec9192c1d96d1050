/*
 * Holds the editable interest text for the edit screen as a StateFlow, seeded at construction from
 * the "cp_interest" saved-state entry. The activity pushes each edit through updateCpInterest and
 * reports close or save through updateSaveState, which only forwards to the tracker.
 */
package com.syletia.jobs.candidateprofile.impl.edit.interest.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.interest.EditInterestDetails
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EditInterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val editCpTracker: EditCpTracker,
) : ViewModel() {
    /**
     * The initial empty value is overwritten by init before any collector can see it.
     */
    private val mutableUiState = MutableStateFlow(UiStateSuccess(EditInterestDetails.empty()))
    val uiState: StateFlow<UiStateSuccess> = mutableUiState.asStateFlow()

    init {
        initState()
    }

    fun getCpInterest(): String {
        // Throws IllegalStateException when the key is absent, so construction fails.
        return checkNotNull(savedStateHandle["cp_interest"])
    }

    private fun initState() {
        mutableUiState.value = UiStateSuccess(EditInterestDetails(getCpInterest()))
    }

    fun updateCpInterest(cpInterest: String) {
        mutableUiState.value = mutableUiState.value.editInterestDetails.copy(
            cpInterest = cpInterest,
        ).let(::UiStateSuccess)
    }

    fun updateSaveState(isSaved: Boolean) {
        editCpTracker.trackInterests(isSaved)
    }

    data class UiStateSuccess(
        val editInterestDetails: EditInterestDetails,
    )
}
