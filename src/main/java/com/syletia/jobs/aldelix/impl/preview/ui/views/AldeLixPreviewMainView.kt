/*
 * Renders the success state of the parsed profile preview as a scaffold with top bar, bottom bar
 * and profile content, wrapped in a modal bottom sheet that asks the user to confirm leaving. The
 * back press, the top bar and the bottom bar's cancel button all go through one close check. While
 * isEditing is true, that check shows the sheet; otherwise it calls onCloseParsingClick directly.
 * Saving passes candidateProfileData to onContinueClick and does nothing while that data is null.
 */
package com.syletia.jobs.aldelix.impl.preview.ui.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import callbacks.CvParsingCallbacks
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel
import aldelix.preview.bars.AldeLixPreviewBottomBar
import aldelix.preview.bars.AldeLixPreviewTopBar
import aldelix.ui.EditAldeLixBottomSheetDialog
import app.jobs.aldelix.AldeLixScreen
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheetLayout and rememberModalBottomSheetState are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AldeLixPreviewMainView(
    uiState: AldeLixPreviewViewModel.UiState.Success,
    isEditing: Boolean,
    actions: CvParsingCallbacks,
) {
    // show and hide are suspend calls, so they are launched in this composition-bound scope, which
    // cancels them when the view leaves composition.
    val scope = rememberCoroutineScope()
    // The sheet moves only between Hidden and Expanded: skipHalfExpanded removes the half state,
    // and confirmValueChange rejects any move to HalfExpanded, such as one from a drag.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true,
    )

    // While editing, closing first shows the exit confirmation sheet
    val checkDialogCloseAction = {
        if (isEditing) scope.launch { sheetState.show() } else actions.onCloseParsingClick()
    }

    // Back presses go through the same close check as the top bar
    BackHandler(onBack = { checkDialogCloseAction() })

    // The sheet holds the exit confirmation: closing it just hides the sheet and keeps the edits,
    // while exiting calls actions.onCloseParsingClick.
    ModalBottomSheetLayout(
        sheetContent = {
            EditAldeLixBottomSheetDialog(
                cancelAction = { scope.launch { sheetState.hide() } },
                closeAction = actions.onCloseParsingClick,
            )
        },
        sheetState = sheetState,
        content = {
            Scaffold(
                topBar = {
                    AldeLixPreviewTopBar({ checkDialogCloseAction() })
                },
                bottomBar = {
                    AldeLixPreviewBottomBar(
                        isLoading = uiState.isLoading,
                        onCancelAction = { checkDialogCloseAction() },
                        onSaveParsedCpAction = {
                            uiState.candidateProfileData?.let { actions.onContinueClick.invoke(it) }
                        },
                    )
                },
                backgroundColor = tokens.colors.background,
            ) {
                // loadingStage sets how many text rows are non-empty while loading, and edits are
                // allowed only while isEditing is true. Each edit callback is passed through from
                // the shared callbacks, so edits are handled outside this view.
                AldeLixScreen(
                    modifier = Modifier.padding(it),
                    isLoading = uiState.isLoading,
                    isEditable = isEditing,
                    nonEmptyTextListLengthWhileLoading = uiState.loadingStage,
                    userInputData = uiState.candidateProfileData,
                    onEditBasicInfoAction = actions.onEditBasicInfo,
                    onEditEducationAction = actions.onEditEducation,
                    onEditExperienceAction = actions.onEditExperience,
                    onEditDrivingLicense = actions.onAddLicense,
                    onEditLanguageAction = actions.onAddLanguage,
                    onEditSkillsAction = actions.onEditSkills,
                    onRemoveSkillAction = actions.onAddSkill,
                    onEditInterestAction = actions.onEditHobby,
                )
            }
        },
    )
}
