/*
 * Draws the CV card and the extra-attachments card, each with handlers that update the caller-held
 * ApplyFormInput and forward to the matching CvActions or AttachmentsActions on actions. The two
 * open-sheet handlers share one pattern: pick the bottom sheet type, launch the suspending show in
 * coroutineScope, then forward the possibly null attachment. The CV checkbox and removal handlers
 * write hasCvAttachment through onApplyFormInputChangedAction before calling the caller's CV
 * callback.
 */
package com.syletia.jobs.applyform.impl.applyform.ui.views

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.syletia.jobs.applyform.impl.applyform.domain.model.ApplyFormBottomSheetType
import model.ApplyFormInput
import model.JobsAttachment2
import cvcard.CvCard
import jobs.applyform.attachments.AttachmentsCard
import applyform.actions.ApplyFormActions
import applyform.actions.AttachmentsActions
import applyform.actions.CvActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the CV column (attach card) plus the additional attachments card,
 * and the matching modal-bottom-sheet routing callbacks.
 */
@Composable
internal fun CvAttachmentsColumn(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    applyFormInput: ApplyFormInput,
    cvAttachment: JobsAttachment2?,
    onChangeModalType: (ApplyFormBottomSheetType) -> Unit,
    actions: ApplyFormActions
) {
    // The checkbox reflects hasCvAttachment in the form input, not whether cvAttachment is null.
    CvCard(
        jobsAttachment = cvAttachment,
        isChecked = applyFormInput.hasCvAttachment,
        cvActions = CvActions(
            onOpenAttachNewCvAction = { openCvAttachmentSheet(onChangeModalType, coroutineScope, actions, sheetState, it) },
            onAttachCvAction = { onAttachCvChanged(actions, applyFormInput, it) },
            onDownloadCvAction = { onDownloadCv(actions) },
            onCvRemoveAction = { removeCv(actions, applyFormInput) }
        ),
        trackingActions = actions.trackingActions
    )

    // The list comes from the form input; removing an item here only forwards the attachment,
    // leaving the list itself for the caller to change.
    AttachmentsCard(
        attachmentsList = applyFormInput.attachments,
        attachmentsActions = AttachmentsActions(
            onOpenAttachNewAttachmentAction = { openAttachmentsSheet(onChangeModalType, coroutineScope, actions, sheetState, it) },
            onRemoveAttachmentAction = { onRemoveAttachment(actions, it) }
        ),
        trackingActions = actions.trackingActions
    )
}

private fun openCvAttachmentSheet(
    onChangeModalType: (ApplyFormBottomSheetType) -> Unit,
    coroutineScope: CoroutineScope,
    actions: ApplyFormActions,
    sheetState: ModalBottomSheetState,
    attachment: JobsAttachment2?
) {
    // The type is set before show is launched; launch returns at once, so the forward below runs
    // without waiting for show to finish.
    onChangeModalType(ApplyFormBottomSheetType.CV_ATTACHMENT_BOTTOM_SHEET)
    coroutineScope.launch { sheetState.show() }
    actions.cvActions.onOpenAttachNewCvAction(attachment)
}

private fun openAttachmentsSheet(
    onChangeModalType: (ApplyFormBottomSheetType) -> Unit,
    coroutineScope: CoroutineScope,
    actions: ApplyFormActions,
    sheetState: ModalBottomSheetState,
    attachment: JobsAttachment2?
) {
    onChangeModalType(ApplyFormBottomSheetType.ATTACHMENTS_BOTTOM_SHEET)
    coroutineScope.launch { sheetState.show() }
    actions.attachmentsActions.onOpenAttachNewAttachmentAction(attachment)
}

private fun onAttachCvChanged(actions: ApplyFormActions, applyFormInput: ApplyFormInput, isChecked: Boolean) {
    actions.onApplyFormInputChangedAction(applyFormInput.copy(hasCvAttachment = isChecked))
    actions.cvActions.onAttachCvAction(isChecked)
}

private fun onDownloadCv(actions: ApplyFormActions) {
    actions.cvActions.onDownloadCvAction()
}

private fun removeCv(actions: ApplyFormActions, applyFormInput: ApplyFormInput) {
    // Removal only clears hasCvAttachment in the form input; the cvAttachment passed to this
    // column is not touched here.
    actions.onApplyFormInputChangedAction(applyFormInput.copy(hasCvAttachment = false))
    actions.cvActions.onCvRemoveAction()
}

private fun onRemoveAttachment(actions: ApplyFormActions, attachment: JobsAttachment2) {
    actions.attachmentsActions.onRemoveAttachmentAction(attachment)
}
