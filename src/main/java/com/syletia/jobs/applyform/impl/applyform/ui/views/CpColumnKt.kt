/*
 * Draws the candidate-profile part of the apply form and turns card events into state changes and
 * tracking calls. State lives with the caller: each handler copies the applyFormInput captured at
 * this composition, changes one field and hands the copy to onApplyFormInputChangedAction. Turning
 * on CP attachment depends on the visibility setting; when it is not visible, the handler opens
 * the visibility bottom sheet instead of changing state.
 */
package com.syletia.jobs.applyform.impl.applyform.ui.views

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import applyform.cp.CpCard
import applyform.cpbasicdata.CpBasicInfoCard
import com.syletia.jobs.applyform.impl.applyform.domain.model.ApplyFormBottomSheetType
import model.ApplyFormInput
import model.CandidateProfileDetails
import model.CpBasicInfoInput
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import applyform.actions.ApplyFormActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the Candidate Profile column: basic-info compose wrapper plus the CP
 * attach card (only when the user has a completed CP).
 */
@Composable
internal fun CpColumn(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    applyFormInput: ApplyFormInput,
    candidateProfileDetails: CandidateProfileDetails,
    cpVisibilitySetting: CpVisibilitySetting,
    isVisibilityOn: Boolean,
    onChangeModalType: (ApplyFormBottomSheetType) -> Unit,
    actions: ApplyFormActions
) {
    val trackingActions = actions.trackingActions
    val cpBasicInfo = applyFormInput.cpBasicInfoInput
    // Computed from the profile's basic-info section and the current validity flag; it decides
    // whether the save option is hidden.
    val isCpBasicInfoComplete = candidateProfileDetails.basicInfoSection.isCompleteFor(applyFormInput.isCpBasicInfoValid)
    val isCpBasicInfoValid = applyFormInput.isCpBasicInfoValid

    // Errors are shown only while isVisibilityOn is true, and the optional marker follows the
    // basic-info input's own email-optional flag.
    CpBasicInfoCard(
        cpBasicInfoInput = cpBasicInfo,
        showErrors = isVisibilityOn,
        isSaveHidden = isCpBasicInfoComplete,
        isOptional = cpBasicInfo.isEmailOptional,
        trackingActions = trackingActions,
        onBasicInfoChangeAction = { updateBasicInfo(actions, applyFormInput, it) },
        onSelectSaveBasicInfo = { updateEmailOptional(actions, applyFormInput, it) },
        onEditBasicInfoAction = { openBasicDataEdit(actions) }
    )
    if (candidateProfileDetails.isCpComplete) {
        CpCard(
            candidateProfileDetails = candidateProfileDetails,
            isCpAttached = applyFormInput.isCpVisible,
            onGoToCandidateProfileAction = actions.onGoToCandidateProfileAction,
            onAttachCpAction = { onCpVisibilityChange(cpVisibilitySetting, actions, applyFormInput, onChangeModalType, coroutineScope, sheetState, it) },
        )
    }
}

private fun updateBasicInfo(
    actions: ApplyFormActions,
    applyFormInput: ApplyFormInput,
    basicInfo: CpBasicInfoInput
) {
    // Only cpBasicInfoInput is replaced; every other field keeps the value from the captured
    // input.
    actions.onApplyFormInputChangedAction(applyFormInput.copy(cpBasicInfoInput = basicInfo))
}

private fun updateEmailOptional(
    actions: ApplyFormActions,
    applyFormInput: ApplyFormInput,
    isChecked: Boolean
) {
    // The checkbox value is tracked as a phone-field event and then stored as isCpBasicInfoValid;
    // isEmailOptional is left unchanged.
    actions.trackingActions.onPhoneFieldAction(isChecked)
    actions.onApplyFormInputChangedAction(applyFormInput.copy(isCpBasicInfoValid = isChecked))
}

private fun openBasicDataEdit(actions: ApplyFormActions) {
    // Only records a tracking event; no form state is changed here.
    actions.trackingActions.onEditBasicDataAction()
}

private fun onCpVisibilityChange(
    cpVisibilitySetting: CpVisibilitySetting,
    actions: ApplyFormActions,
    applyFormInput: ApplyFormInput,
    onChangeModalType: (ApplyFormBottomSheetType) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    isChecked: Boolean
) {
    // A visible setting lets the checkbox toggle isCpVisible directly, with the change tracked
    // first.
    if (CpVisibilitySetting.isVisible(cpVisibilitySetting)) {
        actions.trackingActions.onAttachCpAction(isChecked)
        actions.onApplyFormInputChangedAction(applyFormInput.copy(isCpVisible = isChecked))
    } else {
        // The modal type is set before show is launched, and show runs in coroutineScope because
        // it suspends; isCpVisible stays as it was.
        onChangeModalType(ApplyFormBottomSheetType.CP_VISIBILITY_SETTINGS_BOTTOM_SHEET)
        coroutineScope.launch { sheetState.show() }
    }
}
