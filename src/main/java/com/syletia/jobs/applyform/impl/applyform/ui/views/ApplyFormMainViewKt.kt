/*
 * Builds the job apply form screen: a modal bottom sheet layout that wraps a scaffold with a top
 * bar, an apply bar at the bottom and the main form column. The column picks the sheet type
 * through a callback and gets the shared sheet state and scroll state, so it can open the right
 * sheet and scroll. The sheet shows either the profile visibility settings or an upload sheet, and
 * hides itself once the upload state reports a save. Tapping apply either sends applyFormInput
 * through the actions or scrolls back to the top.
 */
package com.syletia.jobs.applyform.impl.applyform.ui.views

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import applyform.ui.bottomsheet.CpVisibilitySettingsBottomSheet
import applyform.ui.bottomsheet.UploadAttachmentBottomSheet

import com.norravia.design.core.compose.olxColors
import com.syletia.jobs.applyform.impl.applyform.domain.model.ApplyFormBottomSheetType
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormViewModel
import kotlinx.coroutines.launch
import app.drawable.StringResources
import androidx.compose.ui.res.stringResource
import model.ApplyFormInput
import model.CandidateProfileDetails
import model.JobAd2 as JobAd
import model.JobsAttachment2 as JobsAttachment
import applyform.actions.ApplyFormActions
import bars.ApplyFormBottomBar
import bars.ApplyFormTopBar

/**
 * applyFormInput is changed in place here, both for the default message and before it is passed to
 * sendApplyFormAction.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ApplyFormMainView(
    uploadUiState: ApplyFormViewModel.AttachmentState,
    jobAd: JobAd,
    candidateProfileDetails: CandidateProfileDetails,
    jobsAttachment: JobsAttachment?,
    cpVisibilitySetting: CpVisibilitySetting,
    applyFormInput: ApplyFormInput,
    actions: ApplyFormActions,
) {
    val defaultMessage = stringResource(StringResources.cp_af_default_message)
    // Only a blank message is replaced, and only once, so the user can still clear the field.
    // This writes into applyFormInput during composition, so the default is in place before
    // validation runs.
    rememberSaveable {
        if (applyFormInput.message.isBlank()) {
            applyFormInput.message = defaultMessage
        }
        // The true result only gives rememberSaveable a value it can save; because that value is
        // restored after recreation, the block does not run again.
        true
    }

    // Set to true on the first apply tap and never reset here; its value is passed down to the
    // column content.
    val wasApplyClicked = rememberSaveable { mutableStateOf(false) }
    // Set to true only when valid input is sent and not reset in this function, so the bottom bar
    // keeps its applying state.
    val isApplying = rememberSaveable { mutableStateOf(false) }
    // Defaults to the CV sheet; the column content changes it through the callback below, and
    // sheetContent reads it to choose a layout.
    val modalBottomSheetType =
        rememberSaveable { mutableStateOf(ApplyFormBottomSheetType.CV_ATTACHMENT_BOTTOM_SHEET) }
    val scope = rememberCoroutineScope()

    // Refusing HalfExpanded, together with skipHalfExpanded, keeps the sheet either Hidden or
    // fully Expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )
    val scrollState = rememberScrollState()
    // Keyed on uploadUiState, so the effect runs again for each new upload state, and hides the
    // sheet only when that state is saved.
    LaunchedEffect(key1 = uploadUiState) {
        if (uploadUiState.isSaved()) {
            scope.launch {
                bottomSheetState.hide()
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetType.value == ApplyFormBottomSheetType.CP_VISIBILITY_SETTINGS_BOTTOM_SHEET) {
                CpVisibilitySettingsBottomSheet(
                    cpVisibilitySetting,
                    {
                        // Dismissal path: the sheet is hidden with no settings change.
                        scope.launch {
                            bottomSheetState.hide()
                        }
                    },
                    {
                        // The new setting is passed on before the sheet closes.
                        actions.onCpVisibilitySettingsChangeAction(it)
                        scope.launch {
                            bottomSheetState.hide()
                        }
                    }
                )
            } else {
                // The first argument is true only for the CV sheet type.
                UploadAttachmentBottomSheet(
                    modalBottomSheetType.value == ApplyFormBottomSheetType.CV_ATTACHMENT_BOTTOM_SHEET,
                    uploadUiState.isLoading(),
                    { _ ->
                        when (modalBottomSheetType.value) {
                            ApplyFormBottomSheetType.CV_ATTACHMENT_BOTTOM_SHEET -> actions.onUploadCvAction()
                            else -> actions.onUploadAttachmentAction()
                        }
                    },
                    {
                        scope.launch {
                            bottomSheetState.hide()
                        }
                    },
                    actions.openPrivacyPolicyAction,
                )
            }
        },
        sheetState = bottomSheetState,
        content = {
            Scaffold(
                topBar = {
                    ApplyFormTopBar(actions.onCloseAction)
                },
                bottomBar = {
                    ApplyFormBottomBar(isApplying.value) {
                        wasApplyClicked.value = true
                        // Validation runs on the input as it is now, including the default message
                        // filled in above.
                        if (applyFormInput.validation.isValid()) {
                            // Set before sending so the bottom bar shows the applying state
                            // straight away.
                            isApplying.value = true
                            actions.sendApplyFormAction(applyFormInput)
                        } else {
                            // Scroll back to the top so the invalid fields are visible
                            scope.launch {
                                scrollState.animateScrollTo(0)
                            }
                        }
                    }
                },
                backgroundColor = olxColors().background.primary,
            ) {
                // The scaffold padding, scope, sheet state and scroll state are passed on so the
                // column can open the sheet and scroll.
                ApplyFormMainColumnContent(
                    it,
                    scope,
                    bottomSheetState,
                    scrollState,
                    jobAd,
                    candidateProfileDetails,
                    applyFormInput,
                    jobsAttachment,
                    cpVisibilitySetting,
                    wasApplyClicked.value,
                    { type ->
                        modalBottomSheetType.value = type
                    },
                    actions
                )
            }
        }
    )
}
