/*
 * Shows a job candidate's application details as a scrolling column of sections above a reach view
 * pinned to the bottom, with a modal bottom sheet for editing the note. PelveTiaDetailsView owns
 * the sheet state and a coroutine scope, and the content's edit-note callback first tells actions
 * and then opens the sheet. While the screen is focused, Back closes a visible sheet, and a hidden
 * sheet clears focus, hides the keyboard and calls onClearNote. The "details_id" and "buttons_id"
 * layout ids tie the two regions to constraintSet.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import employer.applications.update.CandidateApplication as JobCandidateDetails
import pelvetia.PelveTiaDetailsActions
import pelvetia.PelveTiaDetailsEditNote

@Composable
private fun PelveTiaDetailsContent(
    candidateState: JobCandidateDetails,
    actions: PelveTiaDetailsActions,
    showEditNoteBottomSheet: () -> Unit
) = ConstraintLayout(
    constraintSet = constraintSet(),
    modifier = Modifier
        .fillMaxSize()
        .testTag("CandidateDetails")
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .layoutId("details_id")
    ) {

        PelveTiaDetailsDateView(candidateState.postedAt)

        PelveTiaDetailsRatingView(candidateState, actions)

        PelveTiaDetailsStatusView(candidateState, actions)

        PelveTiaDetailsNoteView(
            candidateState,
            showEditNoteBottomSheet
        )

        PelveTiaDetailsContactView(candidateState.candidate)

        PelveTiaDetailsQuestionsView(candidateState)

        PelveTiaDetailsAttachmentsView(candidateState, actions)
    }
    // The reach view sits outside the scrolling column, so it stays on screen while the details
    // scroll.
    PelveTiaDetailsReachView(Modifier.layoutId("buttons_id"), candidateState, actions)
}

@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PelveTiaDetailsView(
    isFocused: Boolean,
    details: JobCandidateDetails,
    editNote: PelveTiaDetailsEditNote,
    actions: PelveTiaDetailsActions
) {
    val scope = rememberCoroutineScope()
    // Rejecting HalfExpanded and setting skipHalfExpanded keep the sheet switching only between
    // Hidden and Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )
    ModalBottomSheetLayout(
        sheetContent = {
            PelveTiaDetailsEditNoteView(
                editNote,
                actions
            )
        },
        sheetState = modalBottomSheetState
    ) {
        PelveTiaDetailsContent(
            details,
            actions
        ) {
            // onShowEditNote is called right away, before the sheet starts to open; show()
            // suspends, so it has to run in the scope.
            actions.onShowEditNote()
            scope.launch {
                modalBottomSheetState.show()
            }
        }
    }
    val backPressAction: () -> Unit = {
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
    // Back is handled here only while the sheet is visible and the screen is focused; otherwise
    // other handlers get it.
    BackHandler(modalBottomSheetState.isVisible && isFocused, backPressAction)

    // This runs during composition on every pass where the sheet is hidden and the screen is
    // focused, including the first, so onClearNote can be called many times.
    if (!modalBottomSheetState.isVisible && isFocused) {
        // reset any focused input fields when bottom sheet is hidden
        with(LocalFocusManager.current) { clearFocus() }
        // The keyboard controller can be null, hence the safe call.
        with(LocalSoftwareKeyboardController.current) { this?.hide() }
        actions.onClearNote()
    }
}

private fun constraintSet(): ConstraintSet = ConstraintSet {
    val details = createRefFor(id = "details_id")
    val buttons = createRefFor(id = "buttons_id")

    constrain(details) {
        // Bias 0 keeps the column at the top of the space above the buttons, and fillToConstraints
        // makes it exactly that tall, so scrolling ends at the buttons.
        linkTo(top = parent.top, bottom = buttons.top, bias = 0f)
        start.linkTo(parent.start)
        height = Dimension.fillToConstraints
    }
    constrain(buttons) {
        // The buttons keep their own height at the bottom, which sets how much height the details
        // get.
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }
}
