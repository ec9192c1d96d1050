/*
 * Hosts the job application form. It renders a Compose screen whose callbacks go either to
 * ApplyFormViewModel or to this activity's picker, dialog and navigation helpers. Files chosen in
 * the system picker are passed to the view model as URIs, and upload failures come back through
 * attachmentState as long toasts. When the view model reports that the form is saved, the screen
 * either finishes with RESULT_OK or, if the launching intent asks for it, first opens
 * SelteVioActivity and finishes only after that screen returns. Both event collectors are started
 * in onCreate before the content is set.
 */
package com.syletia.jobs.applyform.impl.applyform.ui

import applyform.actions.ApplyFormActions
import applyform.actions.AttachmentsActions
import applyform.actions.CvActions
import applyform.actions.TrackingActions
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import model.ApplyFormInput
import model.JobsAttachment2 as JobsAttachment
import com.syletia.jobs.applyform.impl.applyform.domain.model.attachments.AttachmentUploadError
import com.syletia.jobs.applyform.impl.applyform.ui.views.ApplyFormScreenContent
import com.syletia.jobs.applyform.impl.seltevio.ui.SelteVioActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.OlxAlertDialog
import javax.inject.Inject
import app.listeners.ListChangeCallback
import app.permissions2.PermissionRequester
import app.drawable.DrawableIds
import app.drawable.StringResources
import routing.ApplyFormStatusHandler
import toast.ToastFactory

/**
 * Hilt injects externalRouting and supplies the view model, so they are ready once super.onCreate
 * has run.
 */
@AndroidEntryPoint
class ApplyFormActivity :
    ApplyFormBaseActivity() {

    @Inject
    lateinit var externalRouting: ApplyFormStatusHandler

    /**
     * The view model is scoped to this activity, so its uploads, form input and flows survive
     * configuration changes.
     */
    private val viewModel: ApplyFormViewModel by viewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val cvPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            handleCvUri(uri)
        }

    private val attachmentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            handleAttachmentUri(uri)
        }

    /**
     * Whatever SelteVioActivity returns, this activity then closes through finishWithResult.
     */
    private val selteVioLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            finishWithResult(activityResult)
        }

    private fun finishWithResult(result: ActivityResult) {
        // RESULT_OK is reported even if SelteVioActivity was cancelled; only its result Intent is
        // passed on to this activity's caller.
        setResult(RESULT_OK, result.data)
        finish()
    }

    private fun handleCvUri(uri: Uri?) {
        // The picker hands back null when the user backs out without choosing, and then nothing is
        // uploaded.
        if (uri != null) {
            viewModel.uploadCv(uri)
        }
    }

    private fun handleAttachmentUri(uri: Uri?) {
        if (uri != null) {
            viewModel.uploadAttachment(uri)
        }
    }

    private fun sendApplyForm(applyFormInput: ApplyFormInput) {
        // An invalid form is not sent from here, and this method gives no other feedback.
        if (applyFormInput.validation.isValid()) {
            viewModel.sendApplyForm(applyFormInput)
        }
    }

    private fun setObserversListeners() {
        collectLatestLifecycleFlow(
            viewModel.events,
        ) {
            // Only SavedApplyFormData is acted on; every other event is ignored.
            when (it) {
                is ApplyFormViewModel.SavedData.SavedApplyFormData -> {
                    // With the extra missing the default is false, so the form just finishes with
                    // RESULT_OK.
                    if (intent.getBooleanExtra(EXTRA_HAS_SELTE_VIO, false)) {
                        Intent(
                            this@ApplyFormActivity,
                            SelteVioActivity::class.java,
                        ).apply {
                            // The form data Parcelable from the incoming intent is passed through
                            // unchanged under the same key.
                            putExtra(EXTRA_CP_ALL_APPLY_FORM_DATA, intent.getParcelableExtra<android.os.Parcelable>(EXTRA_CP_ALL_APPLY_FORM_DATA))
                            // The application id comes from the save event, not from the incoming
                            // intent.
                            putExtra(EXTRA_CP_APPLICATION_ID, it.applicationId)
                        }.also {
                            selteVioLauncher.launch(it)
                        }
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                else -> {}
            }
        }
        // Started here so that upload error toasts are collected from onCreate, alongside the
        // events collector.
        observeUiUploadState()
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // Each flow is collected only while the lifecycle is at least STARTED, so the screen
            // stops observing in the background.
            val viewState = viewModel.uiState.collectAsStateWithLifecycle()

            val attachmentState = viewModel.attachmentState.collectAsStateWithLifecycle()

            val attachment = viewModel.cvState.collectAsStateWithLifecycle()

            val cpVisibilitySetting = viewModel.cpVisibilityState.collectAsStateWithLifecycle()

            val applyFormInput by viewModel.formInputState.collectAsStateWithLifecycle()

            // Removing a CV or an attachment first goes through a confirmation dialog, while retry
            // reloads the data by calling loadData(true).
            ApplyFormScreenContent(
                viewState = viewState.value,
                attachmentState = attachmentState.value,
                attachment = attachment.value,
                cpVisibilitySetting = cpVisibilitySetting.value,
                applyFormInput = applyFormInput,
                actions = ApplyFormActions(
                    onCloseAction = ::closeApplyFormActivity,
                    onApplyFormInputChangedAction = viewModel::updateApplyFormInput,
                    sendApplyFormAction = ::sendApplyForm,
                    onUploadCvAction = ::onUploadCvClicked,
                    onUploadAttachmentAction = ::onUploadAttachmentClicked,
                    onGoToCandidateProfileAction = ::openCandidateProfileActivity,
                    onCpVisibilitySettingsChangeAction = viewModel::setCpVisibilitySettings,
                    openPrivacyPolicyAction = ::openPrivacyPolicyUrl,
                    cvActions = CvActions(
                        onOpenAttachNewCvAction = viewModel::onCvAdd,
                        onAttachCvAction = viewModel::onCvAttachEvent,
                        onDownloadCvAction = viewModel::downloadCv,
                        onCvRemoveAction = {
                            showDeleteDialog(true)
                        },
                    ),
                    attachmentsActions = AttachmentsActions(
                        onOpenAttachNewAttachmentAction = viewModel::removeAttachmentAdd,
                        onRemoveAttachmentAction = { attachment ->
                            showDeleteDialog(false, attachment)
                        },
                    ),
                    trackingActions = TrackingActions(
                        onNameFieldAction = viewModel::onNameEvent,
                        onSurnameFieldAction = viewModel::onSurnameEvent,
                        onPhoneFieldAction = viewModel::onPhoneEvent,
                        onEmailFieldAction = viewModel::onEmailEvent,
                        onBasicDataSaveChangedAction = viewModel::onSaveEvent,
                        onEditBasicDataAction = viewModel::onApplyEditData,
                        onAttachCpAction = viewModel::onCpAttachEvent,
                        onMessageFieldAction = viewModel::onMessageClick,
                        onCvSectionExpandedAction = viewModel::onCvExpand,
                        onAttachmentsSectionExpandedAction = viewModel::onAttachmentsExpand,
                    ),
                ),
                onRetry = {
                    viewModel.loadData(true)
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collectors are set up before setContent, so no saved event or upload error arrives
        // without a collector.
        setObserversListeners()
        setContent {
            SetupView()
        }
    }

    fun closeApplyFormActivity() {
        finish()
    }

    private fun showDeleteDialog(
        isCv: Boolean,
        jobsAttachment: JobsAttachment? = null,
    ) {
        // The CV dialog has its own title and subtitle, and the attachment dialog uses the empty
        // description resource. Confirm and cancel texts and the icon are shared.
        OlxAlertDialog(
            context = this,
            titleRes = if (isCv) StringResources.cv_settings_confirm_delete else StringResources.jobs_af_attachment_delete_description,
            descriptionRes = if (isCv) StringResources.cp_delete_cv_subtitle_new else StringResources.empty,
            confirmTextRes = StringResources.cp_yes_delete,
            cancelTextRes = StringResources.no,
            iconRes = DrawableIds.olx_ic_warning,
            confirmAction = {
                if (isCv) {
                    viewModel.removeCv()
                } else {
                    // If no attachment was given, confirming removes nothing.
                    jobsAttachment?.let(viewModel::removeAttachment)
                }
            },
        ).show()
    }

    private fun launchDocumentPicker(isCv: Boolean) {
        if (isCv) {
            viewModel.onCvSelectFile()
            cvPickerLauncher.launch("*/*")
        } else {
            viewModel.onAttachmentUploadSelect()
            attachmentPickerLauncher.launch("*/*")
        }
    }

    private fun observeUiUploadState() {
        collectLatestLifecycleFlow(
            viewModel.attachmentState,
        ) { attachmentState ->
            when (attachmentState) {
                is ApplyFormViewModel.AttachmentState.Error -> {
                    // This when is used as an expression over the enum, so it must cover every
                    // AttachmentUploadError value to compile.
                    when (attachmentState.attachmentUploadError) {
                        AttachmentUploadError.OTHER -> StringResources.error_default
                        AttachmentUploadError.FILE_SIZE_NOT_ALLOWED -> StringResources.cp_attachment_too_big_error
                        AttachmentUploadError.FILE_EXTENSION_NOT_ALLOWED -> StringResources.jobs_af_extension_not_supported
                    }.let {
                        // For example, FILE_SIZE_NOT_ALLOWED shows cp_attachment_too_big_error as
                        // a long toast.
                        ToastFactory.show(this@ApplyFormActivity, it, Toast.LENGTH_LONG)
                    }
                }
                else -> {}
            }
        }
    }

    private fun onUploadAttachmentClicked() {
        requestDocumentUpload()
    }

    /**
     * Passes true, so the CV picker and its view model call are used. The attachment path relies
     * on the false default.
     */
    private fun onUploadCvClicked() {
        requestDocumentUpload(true)
    }

    fun openCandidateProfileActivity() {
        viewModel.onCpPreviewClick()
        // The intent comes from the injected routing handler, and nothing waits for a result.
        startActivity(externalRouting.getCandidateProfileIntent(this))
    }

    /**
     * The URL is read from the cp_privacy_policy_url string resource and opened through the
     * routing handler's intent.
     */
    fun openPrivacyPolicyUrl() {
        startActivity(
            externalRouting.getUrlIntent(
                getString(StringResources.cp_privacy_policy_url),
            ),
        )
    }

    private fun requestDocumentUpload(isCv: Boolean = false) {
        // On API 33 (TIRAMISU) and newer the picker opens directly, without asking for
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchDocumentPicker(isCv)
        } else {
            // On older versions PermissionRequester is given the activity, the permission,
            // REQUEST_PERMISSION_CODE and a lambda that opens the same picker.
            val permissionRequester =
                PermissionRequester(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_CODE,
                    { launchDocumentPicker(isCv) },
                )

            // The rationale callback has to be set before requestPermissions runs so that it can
            // be used during this request.
            permissionRequester.apply {
                setRationaleCallback(
                    object : ListChangeCallback {
                        override fun notifyAdded(
                            allowedPrivileges: List<*>,
                            deniedPrivileges: List<*>,
                        ) {
                            // notifyAdded and notifyRemoved build the same short toast text, so
                            // both paths give the user the same message.
                            ToastFactory.makeText(
                                this@ApplyFormActivity,
                                getString(StringResources.privilege_memory_write_external_to_save_attachment),
                                Toast.LENGTH_SHORT,
                            )
                        }

                        override fun notifyRemoved(
                            allowedPrivileges: List<*>,
                            deniedPrivileges: List<*>,
                        ) {
                            ToastFactory.makeText(
                                this@ApplyFormActivity,
                                getString(StringResources.privilege_memory_write_external_to_save_attachment),
                                Toast.LENGTH_SHORT,
                            )
                        }
                    },
                )
                requestPermissions(false)
            }
        }
    }

    companion object {
        /**
         * The key is shared by the incoming intent and the intent sent on to SelteVioActivity.
         */
        const val EXTRA_CP_ALL_APPLY_FORM_DATA = "cpAd"
        const val EXTRA_CP_APPLICATION_ID = "applicationId"
        /**
         * Whether the ad asks screening questions after the application: the job ad's apply route
         * (JobAdResultLauncher) hands it on; without it the form finishes.
         */
        const val EXTRA_HAS_SELTE_VIO = "hasSelteVio"
        /**
         * The request code is passed to PermissionRequester for the READ_EXTERNAL_STORAGE request.
         */
        private const val REQUEST_PERMISSION_CODE = 2345
    }
}
