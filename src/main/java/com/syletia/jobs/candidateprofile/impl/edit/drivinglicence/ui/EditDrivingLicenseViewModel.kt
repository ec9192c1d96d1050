/*
 * Keeps the edit state for the driving licence screen in a StateFlow. On creation it fills the
 * initial and chosen lists from the saved-state entry "cp_driving_license" and the available list
 * from DrivingLicenseMapper. setCpDrivingLicense then adds or removes entries in the chosen list,
 * matching licences by category name. Selection changes and the final save or cancel are reported
 * to EditCpTracker.
 */
package com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseListData
import jobs.drivinglicence.edit.EditDrivingLicenceDetails
import candidateprofile.drivinglicense.DrivingLicenseMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditDrivingLicenseViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCountryDrivingLicensesUseCase: DrivingLicenseMapper,
    private val editCpTracker: EditCpTracker,
) : ViewModel() {
    /**
     * EMPTY is only the placeholder seed, and init replaces it synchronously before any collector
     * can read uiState.
     */
    private val mutableUiState = MutableStateFlow(UiStateSuccess(EditDrivingLicenceDetails.EMPTY))
    val uiState = mutableUiState.asStateFlow()

    init {
        emitInitialState()
    }

    private fun emitInitialState() {
        // The initial and chosen lists both start from the same saved-state list.
        mutableUiState.value =
            UiStateSuccess(
                EditDrivingLicenceDetails(
                    initialDrivingLicenseList = getCpDrivingLicenseList().drivingLicenseListData,
                    chosenDrivingLicenseList = getCpDrivingLicenseList().drivingLicenseListData,
                    availableDrivingLicenseList = getCountryDrivingLicensesUseCase.mapDrivingLicenses(),
                ),
            )
    }

    /**
     * checkNotNull throws IllegalStateException when "cp_driving_license" is absent, so the view
     * model cannot be built without that argument.
     */
    fun getCpDrivingLicenseList() = checkNotNull(savedStateHandle.get<CpDrivingLicenseListData>("cp_driving_license"))

    fun setCpDrivingLicense(
        cpDrivingLicenseData: CpDrivingLicenseData,
        isAdding: Boolean,
    ) {
        // The current value is read and written inside the same coroutine, so each toggle starts
        // from the latest emitted chosen list.
        viewModelScope.launch {
            val currentState = mutableUiState.value
            val currentChosenDrivingLicenses = currentState.editDrivingLicenceDetails
            val updatedDrivingLicenses = currentChosenDrivingLicenses.chosenDrivingLicenseList.toMutableList()

            editCpTracker.trackDrivingLicenceSelection(isAdding)

            // Adding appends to the end of the list. Removing drops every entry with a matching
            // category name, so removing B from [B, C] leaves [C].
            if (isAdding) {
                updatedDrivingLicenses.add(cpDrivingLicenseData)
            } else {
                updatedDrivingLicenses.removeIf { isSameLicense(cpDrivingLicenseData, it) }
            }

            mutableUiState.value =
                currentState.copy(
                    editDrivingLicenceDetails =
                        currentChosenDrivingLicenses.copy(
                            chosenDrivingLicenseList = updatedDrivingLicenses,
                        ),
                )
        }
    }

    /**
     * Only the category name is compared, so two licences with the same category but different
     * other fields count as the same.
     */
    private fun isSameLicense(
        thisToThisCpDrivingLicenseData: CpDrivingLicenseData,
        otherToCompare: CpDrivingLicenseData,
    ): Boolean = otherToCompare.drivingLicenseCategory.name == thisToThisCpDrivingLicenseData.drivingLicenseCategory.name

    /**
     * Called with true by finishWithResult and with false on cancel or close.
     */
    fun trackSaveResult(isSaved: Boolean) {
        editCpTracker.trackDrivingLicence(isSaved)
    }

    data class UiStateSuccess(
        val editDrivingLicenceDetails: EditDrivingLicenceDetails,
    )
}
