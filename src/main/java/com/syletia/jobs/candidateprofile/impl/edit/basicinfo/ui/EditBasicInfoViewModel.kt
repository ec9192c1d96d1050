/*
 * Holds the state of a basic-info edit form and applies field edits to it. On creation it reads
 * the profile stored under "cp_basic_info" in the SavedStateHandle, together with the year list,
 * and replaces the default state with them. Each setter copies the given profile with one field
 * changed and swaps it into the state, keeping the error flag and years. setLoading turns the
 * error flag on, and the UI observes uiState, a read-only view of the same flow.
 */
package com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dates.YearItemsProvider
import candidate.editdetails.EditBasicInfoDetails
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditBasicInfoViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getYearsListUseCase: YearItemsProvider,
    private val editCpTracker: EditCpTracker
) : ViewModel() {

    /**
     * Starts from a default so that uiState has a value before init runs loadBasicInfo.
     */
    private val uiStateFlow: MutableStateFlow<UiStateSuccess> = MutableStateFlow(UiStateSuccess(EditBasicInfoDetails.createDefault()))
    val uiState: StateFlow<UiStateSuccess> = uiStateFlow.asStateFlow()

    init {
        loadBasicInfo()
    }

    private fun loadBasicInfo() {
        uiStateFlow.value = UiStateSuccess(
            editBasicInfoDetails = EditBasicInfoDetails(
                cpBasicInfoInput = getBasicInfo(),
                checkForError = false,
                yearsList = getYearsListUseCase.provideYears().map(String::toInt)
            )
        )
    }

    /**
     * Throws IllegalStateException if the key is absent, and ClassCastException if the value is
     * not a CPBasicInfo.
     */
    fun getBasicInfo(): CPBasicInfo = checkNotNull(savedStateHandle.get<Any>("cp_basic_info")) as CPBasicInfo

    /**
     * Replaces only cpBasicInfoInput, keeping checkForError and yearsList from the current state.
     */
    private fun updateBasicInfo(cpBasicInfo: CPBasicInfo) {
        uiStateFlow.value = UiStateSuccess(
            uiState.value.editBasicInfoDetails.copy(cpBasicInfoInput = cpBasicInfo)
        )
    }

    /**
     * The setters build on the profile the caller passes, not on the stored one, so the caller
     * must pass the current input or earlier edits are lost.
     */
    fun setFirstName(firstName: String, cpBasicInfo: CPBasicInfo) {
        viewModelScope.launch {
            updateBasicInfo(cpBasicInfo.copy(firstName = firstName))
        }
    }

    fun setLastName(lastName: String, cpBasicInfo: CPBasicInfo) {
        viewModelScope.launch {
            updateBasicInfo(cpBasicInfo.copy(lastName = lastName))
        }
    }

    fun setEmail(email: String, cpBasicInfo: CPBasicInfo) {
        viewModelScope.launch {
            updateBasicInfo(cpBasicInfo.copy(emailAddress = email))
        }
    }

    fun setPhoneNumber(phoneNumber: String, cpBasicInfo: CPBasicInfo) {
        viewModelScope.launch {
            updateBasicInfo(cpBasicInfo.copy(phoneNumber = phoneNumber))
        }
    }

    /**
     * A null year clears yearOfBirth, while a year such as "1990" is stored as 1990.
     */
    fun setBirthYear(birthYear: String?, cpBasicInfo: CPBasicInfo) {
        viewModelScope.launch {
            updateBasicInfo(
                cpBasicInfo.copy(
                    yearOfBirth = birthYear?.toInt(),
                )
            )
        }
    }

    fun setTrackingEnabled(saveClicked: Boolean) {
        editCpTracker.trackBasicInfo(saveClicked)
    }

    /**
     * Despite the name, this only turns on checkForError so the form starts showing validation
     * errors.
     */
    fun setLoading() {
        uiStateFlow.value = UiStateSuccess(uiState.value.editBasicInfoDetails.copy(checkForError = true))
    }

    data class UiStateSuccess(
        val editBasicInfoDetails: EditBasicInfoDetails
    )
}
