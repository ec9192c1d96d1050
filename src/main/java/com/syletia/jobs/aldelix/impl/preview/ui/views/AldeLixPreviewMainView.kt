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
import callbacks.CvParsingPreviewViewCallbacks
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel
import aldelix.preview.bars.AldeLixPreviewBottomBar
import aldelix.preview.bars.AldeLixPreviewTopBar
import aldelix.ui.EditAldeLixBottomSheetDialog
import app.jobs.aldelix.AldeLixScreen
import kotlinx.coroutines.launch

/**
 * Shows the parsed CV preview with the bars and the exit confirmation sheet. Save does nothing
 * while candidateProfileData is null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AldeLixPreviewMainView(
    uiState: AldeLixPreviewViewModel.UiState.Success,
    isEditing: Boolean,
    actions: CvParsingPreviewViewCallbacks,
) {
    // Sheet show and hide are suspending calls, so they run in a scope tied to this composition.
    val scope = rememberCoroutineScope()
    // The sheet only opens fully or closes; confirmValueChange vetoes HalfExpanded so a drag
    // cannot leave it half open.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true,
    )

    // While editing, closing first shows the exit confirmation sheet
    val checkDialogCloseAction = {
        if (isEditing) scope.launch { sheetState.show() } else actions.onBack()
    }

    // Back presses go through the same close check as the top bar
    BackHandler(onBack = { checkDialogCloseAction() })

    // The sheet holds the exit confirmation: closing it just hides the sheet and keeps the edits,
    // while exiting calls actions.onBack.
    ModalBottomSheetLayout(
        sheetContent = {
            EditAldeLixBottomSheetDialog(
                onCloseCallback = { scope.launch { sheetState.hide() } },
                onExitCallback = actions.onBack,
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
                        onClickExit = { checkDialogCloseAction() },
                        onClickSave = {
                            uiState.candidateProfileData?.let { actions.onSave.invoke(it) }
                        },
                    )
                },
                backgroundColor = tokens.colors.background,
            ) {
                // The Scaffold's inner padding keeps the profile content clear of the top and
                // bottom bars.
                AldeLixScreen(
                    modifier = Modifier.padding(it),
                    isLoading = uiState.isLoading,
                    isEditMode = isEditing,
                    loadingStage = uiState.loadingStage,
                    data = uiState.candidateProfileData,
                    onBasicInfoClick = actions.onBasicInfoClick,
                    onEducationClick = actions.onEducationClick,
                    onLanguagesClick = actions.onLanguagesClick,
                    onExperienceClick = actions.onExperienceClick,
                    onSkillsClick = actions.onSkillsClick,
                    onDrivingLicenceClick = actions.onDrivingLicenseClick,
                    onAdditionalInformationClick = actions.onAdditionalInfoClick,
                    onHobbiesClick = actions.onHobbyClick,
                )
            }
        },
    )
}
