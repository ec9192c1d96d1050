/*
 * Lays out the apply form's body as one scrolling column whose state all comes from the caller.
 * The input, the profile, the attachment and the sheet state are only read here. Every change goes
 * back out through actions or onChangeModalType. The JvmName gives the file's Java class that
 * name.
 */
@file:JvmName("ApplyFormMainColumn")

package com.syletia.jobs.applyform.impl.applyform.ui.views

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import applyform.actions.ApplyFormActions
import applyform.sections.ApplyFormAdCard
import applyform.sections.MessageCard
import com.syletia.jobs.applyform.impl.applyform.domain.model.ApplyFormBottomSheetType
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import kotlinx.coroutines.CoroutineScope
import model.ApplyFormInput
import model.CandidateProfileDetails
import model.JobAd2
import model.JobsAttachment2

/**
 * The apply form's scrolling column (the Kotlin form of the compiled ApplyFormSheetLambda's
 * applyFormMainColumn, written from its arguments and its caller): the ad card, the candidate
 * profile column, the message to the employer, then the CV and attachments column.
 */
@Composable
internal fun ApplyFormMainColumnContent(
    paddingValues: PaddingValues,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    scrollState: ScrollState,
    jobAd: JobAd2,
    candidateProfileDetails: CandidateProfileDetails,
    applyFormInput: ApplyFormInput,
    jobsAttachment: JobsAttachment2?,
    cpVisibilitySetting: CpVisibilitySetting,
    wasApplyClicked: Boolean,
    onChangeModalType: (ApplyFormBottomSheetType) -> Unit,
    actions: ApplyFormActions,
) {
    // Padding comes before verticalScroll, so the insets stay fixed and only the content inside
    // them scrolls. The caller owns scrollState, which holds the scroll position.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .verticalScroll(scrollState),
    ) {
        ApplyFormAdCard(jobAd = jobAd)
        // The profile column gets the sheet state and the scope so it can open its sheets. It is
        // the only child here that gets cpVisibilitySetting and wasApplyClicked.
        CpColumn(
            coroutineScope,
            sheetState,
            applyFormInput,
            candidateProfileDetails,
            cpVisibilitySetting,
            wasApplyClicked,
            onChangeModalType,
            actions,
        )
        // Each edit hands back a copy of the whole input with only the message replaced. The field
        // starts from applyFormInput.message, so the shown text relies on the caller passing the
        // updated input back in.
        MessageCard(
            defaultMessageText = applyFormInput.message,
            onMessageFieldAction = actions.trackingActions.onMessageFieldAction,
            onMessageChangeAction = { actions.onApplyFormInputChangedAction(applyFormInput.copy(message = it)) },
        )
        // The CV and attachments column shares the same sheet state and onChangeModalType, so its
        // sheets replace any sheet the profile column opened.
        CvAttachmentsColumn(
            coroutineScope,
            sheetState,
            applyFormInput,
            jobsAttachment,
            onChangeModalType,
            actions,
        )
    }
}
