/*
 * Chooses what the apply form screen shows from the view model's state. The attachment, the
 * visibility and the input are passed through to the form unchanged. The ad and the profile come
 * from the success state itself.
 */
package com.syletia.jobs.applyform.impl.applyform.ui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.OlxError
import applyform.actions.ApplyFormActions
import com.norravia.design.components.ProgressIndicator
import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormViewModel
import model.ApplyFormInput
import model.JobsAttachment2

/**
 * The apply form screen by its view state (written from ApplyFormActivity's call): a loader while
 * loading, the generic error with a retry button, else the form with the loaded ad and profile.
 */
@Composable
internal fun ApplyFormScreenContent(
    viewState: ApplyFormViewModel.ViewState,
    attachmentState: ApplyFormViewModel.AttachmentState,
    attachment: JobsAttachment2?,
    cpVisibilitySetting: CpVisibilitySetting,
    applyFormInput: ApplyFormInput,
    actions: ApplyFormActions,
    onRetry: () -> Unit,
) {
    // Only Success shows the form, so its applyFormData is read here with no further checks.
    when (viewState) {
        is ApplyFormViewModel.ViewState.Success -> ApplyFormMainView(
            uploadUiState = attachmentState,
            jobAd = viewState.applyFormData.jobAd,
            candidateProfileDetails = viewState.applyFormData.candidateProfileDetails,
            jobsAttachment = attachment,
            cpVisibilitySetting = cpVisibilitySetting,
            applyFormInput = applyFormInput,
            actions = actions,
        )
        else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (viewState is ApplyFormViewModel.ViewState.Error) {
                // onRetry is the only action offered by the error view; this composable changes no
                // state itself.
                OlxError(error = OlxErrorGeneric(onButtonClick = onRetry))
            } else {
                // Any state that is neither Success nor Error shows the spinner, centred in the
                // full-size box.
                ProgressIndicator()
            }
        }
    }
}
