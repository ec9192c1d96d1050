/*
 * Shows a candidate's CV upload screen as a Compose bottom sheet built on a file-picker base
 * fragment. The screen reads the current CV and loading state as LiveData from a view model scoped
 * to the host activity, and it shows events from that model's cvUiFlow as snackbars. Files picked
 * through the base class arrive in uploadCv. That method checks the size and extension flags, then
 * either reports an error through sendCvUiEvent or hands the file to the view model. Removing a CV
 * needs the user to confirm in a dialog, and only then does the view model's deleteCv run.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.norravia.common.extensions.toHtmlSpanned
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxSnackbarHost
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxHeadlineTypography
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bold
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse.CpCvInfo
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.utils.openUrl
import com.syletia.jobs.candidateprofile.impl.view.FilePickerBottomSheetFragment
import app.ui.OlxAlertDialog
import kotlinx.coroutines.flow.collectLatest
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.chat.utils.toAnnotatedString

/**
 * Compose-based CV sheet; the base class launches the picker and calls back into uploadCv or
 * uploadAttachment with its validation flags.
 */
class DashboardCVComposeFragment: FilePickerBottomSheetFragment() {
    /**
     * Activity-scoped, so the CV state and events are shared with anything else in the host
     * activity that obtains the same view model.
     */
    private val viewModel: CandidateProfileViewModel by activityViewModels()
    /**
     * Records the selection event before the base class opens the picker, so the event is logged
     * even if the user cancels.
     */
    override fun onUploadCvClicked() {
        tracker.trackEventByName("cv_upload_select_file")
        super.onUploadCvClicked()
    }

    /**
     * Receives a picked file with precomputed flags; the size check wins over the extension check
     * when both are set.
     */
    override fun uploadCv(
        contentResolver: ContentResolver, uri: Uri, extension: String?, mime: String?,
        isFileSizeIncorrect: Boolean, isFileExtensionInvalidToUpload: Boolean
    ) {
        if (isFileSizeIncorrect) {
            // A size error is both reported to the user and tracked as a save failure.
            viewModel.sendCvUiEvent(getString(StringResources.cp_attachment_too_big_error))
            tracker.trackEventByName("cv_upload_save_failure")
        } else if (isFileExtensionInvalidToUpload) {
            // The extension is put into the message's placeholder; a null extension gives
            // "unknown", so a file with no detectable type still gets a readable message.
            val message = getString(StringResources.attachments_extension_is_not_supported).format(
                extension ?: "unknown"
            )
            viewModel.sendCvUiEvent(message)
        } else {
            // Uses the fragment's own content resolver rather than the one passed in, and leaves
            // the upload and its errors to the view model.
            viewModel.uploadCv(requireContext().contentResolver, uri, mime, extension, true)
        }
    }

    /**
     * This screen handles only CVs, so files routed here as attachments are ignored.
     */
    override fun uploadAttachment(
        contentResolver: ContentResolver, uri: Uri, mime: String?, isFileSizeIncorrect: Boolean,
        isFileExtensionInvalidToUpload: Boolean
    ) {
        //no op
    }

    /**
     * Draws the uploaded CV's icon, file name and a remove button; renders nothing when cv is
     * null, so callers can pass the state through unchecked.
     */
    @Composable
    fun CvRow(
        cv: CpCvInfo?,
        deleteCvAction: () -> Unit
    ) {
        if (cv != null) {
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .background(getTokens().background.primary)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weights are shared out after the unweighted button is measured: on a 360dp row
                // with a 96dp button, the 264dp left splits 1:5, about 44dp for the icon and 220dp
                // for the name.
                Image(
                    painter = painterResource(id = CandidateProfileIcons.ic_attachment),
                    modifier = Modifier
                        .padding(8.dp, 12.dp)
                        .weight(1f),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .weight(5f),
                    text = cv.name,
                    overflow = TextOverflow.Ellipsis,
                    style = OlxTypography.body.copy(getTokens().text.primary)
                )
                // Only forwards the tap; the confirmation dialog lives in the deleteCvAction built
                // in onCreateView.
                OlxButtons.tertiaryButton(
                    text = stringResource(StringResources.remove),
                    onClick = { deleteCvAction() }
                )
            }
        }
    }

    /**
     * Emits its texts straight into the caller's Column; the add button and its hint appear only
     * while no CV exists, and the CV row appears only once one does.
     */
    @Composable
    fun CvUploadView(
        cv: CpCvInfo?,
        uploadCvAction: () -> Unit,
        deleteCvAction: () -> Unit
    ) {
        Text(
            text = stringResource(StringResources.cp_cv_upload_new_subtitle),
            style = OlxTypography.body.copy(getTokens().text.primary),
            modifier = Modifier.padding(top = 8.dp)
        )

        CvRow(cv, deleteCvAction)

        // With no CV, a tap on the add button calls uploadCvAction, which goes through
        // onUploadCvClicked to the picker.
        if (cv == null) {
            OlxButtons.tertiaryButton(
                text = stringResource(StringResources.add_cv),
                onClick = { uploadCvAction() },
                modifier = Modifier.padding(top = 24.dp)
            )
            Text(
                text = stringResource(StringResources.cp_af_cv_new_subtitile),
                style = OlxTypography.heading4.copy(getTokens().text.secondary),
                modifier = Modifier.padding(top = 12.dp)
            )
        }

        Text(
            text = stringResource(StringResources.cv_attach_file_desc_3_1),
            style = OlxTypography.heading4.copy(getTokens().text.tertiary),
            modifier = Modifier.padding(top = 12.dp)
        )

        // The string is built from HTML markup into an annotated string so its formatting is kept
        // in Compose; the whole block, not just a link span, is clickable.
        Text(
            text = stringResource(
                StringResources.cv_attach_file_desc_3,
                stringResource(StringResources.by_olx_group)
            ).toHtmlSpanned().toAnnotatedString(),
            style = OlxTypography.heading4.copy(getTokens().text.tertiary),
            modifier = Modifier
                .padding(top = 2.dp)
                .clickable {
                    // Reads the privacy rules URL from resources at click time and opens it with
                    // the shared openUrl helper.
                    val url = getString(CandidateProfileStrings.candidate_profile_privacy_rules)
                    openUrl(url)
                }
        )
    }

    /**
     * Maps each view model event to the snackbar text; this when has no else branch.
     */
    private fun uiEventToMessage(uiEvent: CandidateProfileViewModel.CvUiEvent): String {
        return when (uiEvent) {
            is CandidateProfileViewModel.CvUiEvent.ErrorMessage -> {
                // A null message falls back to the generic error text.
                uiEvent.message ?: getString(StringResources.something_went_wrong)
            }
            is CandidateProfileViewModel.CvUiEvent.UploadError -> {
                // Upload errors are logged with the file's uri and recorded as an exception for
                // the bug tracker, while the user sees only the generic error text.
                bugTracker.log("upload cv error for uri: ${uiEvent.uri}")
                bugTracker.recordException(Exception(uiEvent.error))
                getString(StringResources.something_went_wrong)
            }
        }
    }

    /**
     * Stateless layout of the whole sheet; all data and actions come in as parameters from
     * onCreateView.
     */
    @Composable
    internal fun DashboardCvFlow(
        cv: CpCvInfo?,
        cvUiState: CandidateProfileViewModel.ViewState,
        snackbarHostState: SnackbarHostState,
        openCloseAction: () -> Unit,
        deleteCvAction: () -> Unit,
        uploadCvAction: () -> Unit
    ) {
        OlxThemeAuto {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = getTokens().global.surface
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // While loading, the indicator takes the place of the whole form, close
                        // button included; its 200dp vertical padding keeps it well below the top
                        // of the scrolling column.
                        if (cvUiState.isLoading) {
                            EllipsisProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(vertical = 200.dp)
                            )
                        } else {
                            Column(
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .padding(20.dp)
                                    .fillMaxSize()
                            ) {
                                // The close icon is tinted with the theme's icon color so it
                                // follows light and dark themes.
                                Image(
                                    painter = painterResource(id = DrawableIds.olx_ic_close_small_thick),
                                    modifier = Modifier
                                        .padding(top = 12.dp)
                                        .size(40.dp)
                                        .clickable { openCloseAction() },
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(getTokens().global.icon)
                                )
                                Text(
                                    text = stringResource(StringResources.cp_af_add_attachment),
                                    style = OlxHeadlineTypography.medium.copy(getTokens().text.primary),
                                    modifier = Modifier.padding(top = 12.dp)
                                )
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.padding(top = 16.dp)
                                ) {
                                    Image(
                                        painter = painterResource(id = DrawableIds.olx_jobs_ic_document),
                                        contentDescription = null
                                    )
                                    Text(
                                        text = stringResource(StringResources.cp_af_your_cv),
                                        style = OlxTypography.heading3.bold().copy(getTokens().text.primary),
                                        modifier = Modifier.padding(start = 4.dp)
                                    )
                                }
                                // The upload section appears only in the loaded state, under the
                                // title and "your CV" header.
                                CvUploadView(cv,uploadCvAction,deleteCvAction)
                            }
                        }
                    }
                    // The snackbar host sits outside the loading branch, so messages can still
                    // appear while the indicator is shown.
                    OlxSnackbarHost(snackbarHostState)
                }
            }
        }
    }

    /**
     * Takes no arguments, since all data comes from the activity-scoped view model.
     */
    companion object {
        fun newInstance(): DashboardCVComposeFragment = DashboardCVComposeFragment()
    }

    /**
     * Returns a ComposeView instead of an inflated layout, and all screen state is read inside its
     * content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it
            // follows the view, not the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Remembered so that the same host state survives recompositions and the collector
                // below keeps showing into it.
                val snackbarHostState = remember { SnackbarHostState() }

                // Null until the LiveData emits, which renders the no-CV state with the add
                // button.
                val cvInfo by viewModel.cvInfo.observeAsState(initial = null)

                // Idle is used as the state until screenState first emits.
                val uiState by viewModel.screenState.observeAsState(initial = CandidateProfileViewModel.ViewState.Idle)

                // Keyed on Unit, so it starts collecting once when the content enters composition
                // and stops when the composition is disposed.
                LaunchedEffect(Unit) {
                    // collectLatest cancels the still-suspended showSnackbar of the previous event
                    // when a new one arrives, so the newer message takes over instead of queueing.
                    viewModel.cvUiFlow.collectLatest {
                        snackbarHostState.showSnackbar(
                            uiEventToMessage(it), duration = SnackbarDuration.Long
                        )
                    }
                }

                // Gives the base class this ComposeView as its container; the assignment repeats
                // on every recomposition of this content.
                containerView = this@apply
                // The delete action only opens a confirmation dialog; tracking and deleteCv(true)
                // run in its confirm action, and cancelling does nothing.
                DashboardCvFlow(
                    cv = cvInfo,
                    cvUiState = uiState,
                    snackbarHostState = snackbarHostState,
                    openCloseAction = ::onCloseClicked,
                    deleteCvAction = {
                        OlxAlertDialog(
                            requireContext(),
                            StringResources.cp_af_delete_cv,
                            descriptionRes = StringResources.cv_settings_confirm_delete,
                            confirmTextRes = StringResources.cp_yes_delete,
                            cancelTextRes = StringResources.no,
                            confirmAction = {
                                tracker.trackEventByName("cv_upload_remove")
                                viewModel.deleteCv(true)
                            },
                            iconRes = DrawableIds.olx_ic_warning
                        ).show()
                    },
                    uploadCvAction = ::onUploadCvClicked
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
