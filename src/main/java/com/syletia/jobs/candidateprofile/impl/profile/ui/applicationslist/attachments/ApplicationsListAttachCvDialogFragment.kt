/*
 * Shows a bottom sheet for attaching a CV or extra files to a job application, built on a
 * file-picker base fragment. The application and the CV-or-attachments mode come from fragment
 * arguments set by newInstance. setUpBinding connects the layout's click handlers to methods here.
 * Files picked through the base class reach uploadCv or uploadAttachment, which check the size and
 * type flags before passing the file to the activity-scoped view model. handleState reacts to the
 * view model's UI state by refreshing the list and buttons or showing errors, and the send button
 * either dismisses or asks the view model to save.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import extensions.onCreateViewDataBinding
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import candidateprofile.binding.ViewDataBindingBase as DialogApplicationsListAttachCvBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list.ApplicationsListCallback
import com.syletia.jobs.candidateprofile.impl.utils.openUrl
import com.syletia.jobs.candidateprofile.impl.utils.ManageEvent
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.candidateprofile.impl.view.FilePickerBottomSheetFragment
import app.ui.OlxAlertDialog
import app.drawable.DrawableIds
import app.drawable.StringResources

internal class ApplicationsListAttachCvDialogFragment : FilePickerBottomSheetFragment() {

    /**
     * Scoped to the activity, so this dialog shares one ApplicationsListViewModel instance with
     * the activity's other fragments.
     */
    private val viewModel: ApplicationsListViewModel by activityViewModels()
    /**
     * Built on first use, which needs an attached context, and takes the application value read at
     * that moment.
     */
    val attachmentsAdapter: AttachmentsAdapter by lazy {
        AttachmentsAdapter(
            requireContext(),
            ApplicationsListCallback(viewModel),
            application
        )
    }

    lateinit var addAttachmentButton: View
    lateinit var saveAttachmentsButton: View

    /**
     * Read from the arguments bundle on every access; null when there are no arguments or no entry
     * under the key.
     */
    private val application: JobsApplication?
        get() = arguments?.getSerializable(BUNDLE_APPLICATION) as JobsApplication? ?: null

    /**
     * With no arguments the dialog falls back to CV mode.
     */
    val isCv: Boolean
        get() = arguments?.getBoolean(BUNDLE_IS_CV) ?: true

    /**
     * Must run before any code touches containerView or the two buttons, because those lateinit
     * fields are assigned only here.
     */
    private fun setUpBinding(binding: DialogApplicationsListAttachCvBinding) {
        binding.viewModel = viewModel
        // discardChanges is called on the application before it is bound, and again when the
        // dialog is closed.
        application?.discardChanges()
        binding.application = application
        binding.isCvMode = isCv
        binding.attachmentsRecyclerView.adapter = attachmentsAdapter
        binding.onSendClick = ::onAddAttachmentClicked
        binding.onCloseClick = ::onCloseClicked
        binding.onAddCvClick = ::onUploadCvClicked
        binding.onChangeCvClick = ::showDeleteCvDialog
        binding.onAddAttachmentClick = ::onUploadAttachmentClicked
        binding.onAttachFileDescriptionClick = ::showPrivacyRules
        // containerView anchors every snackbar here and is resized to full height in onStart.
        containerView = binding.rootLayout
        addAttachmentButton = binding.addAttachmentButton
        saveAttachmentsButton = binding.sendButton
    }

    private fun showDeleteCvDialog() {
        OlxAlertDialog(
            requireContext(),
            titleRes = StringResources.cp_af_delete_cv,
            descriptionRes = StringResources.cv_settings_confirm_delete,
            confirmAction = {
                confirmDeleteCv()
            },
            confirmTextRes = StringResources.cp_yes_delete,
            cancelTextRes = StringResources.no,
            iconRes = DrawableIds.olx_ic_warning
        ).show()
    }

    /**
     * Tracks the removal first, then asks the view model to delete the CV; only reached from the
     * confirm action of the delete dialog.
     */
    private fun confirmDeleteCv() {
        tracker.trackApplicationEvent(
            "cv_upload_remove",
            application
        )
        viewModel.deleteCv(true)
    }

    private fun showPrivacyRules() {
        // The privacy rules URL comes from a string resource, not a constant.
        val link = getString(CandidateProfileStrings.candidate_profile_privacy_rules)
        openUrl(link)
    }

    override fun onCloseClicked() {
        // Only the CV dialog records a reject event; the attachments dialog closes without
        // tracking.
        if (isCv) {
            tracker.trackApplicationEvent("jobs_applications_cv_attach_popup_reject", application)
        }
        application?.discardChanges()
        super.onCloseClicked()
    }

    /**
     * The picker opens only below the limit, e.g. 4 attachments opens it while 5 shows a snackbar.
     * If the attachments list is null, neither happens, but the selection event below is still
     * tracked.
     */
    override fun onUploadAttachmentClicked() {
        application?.attachments?.let {
            if (it.size < MAX_ATTACHMENTS) {
                super.onUploadAttachmentClicked()
            } else {
                ViewsUtils.showSnackbar(
                    containerView,
                    getString(StringResources.attachments_max_attachments_count)
                )
            }
        }
        tracker.trackApplicationEvent("attachment_upload_select_file", application)
    }

    override fun onUploadCvClicked() {
        tracker.trackApplicationEvent("cv_upload_select_file", application)
        super.onUploadCvClicked()
    }

    override fun uploadAttachment(
        contentResolver: ContentResolver,
        uri: Uri,
        mime: String?,
        isFileSizeIncorrect: Boolean,
        isFileExtensionInvalidToUpload: Boolean
    ) {
        // The size check comes first, so a file that is both too large and of a bad type only
        // shows the too-big message; only the size failure is tracked.
        when {
            isFileSizeIncorrect -> {
                ViewsUtils.showSnackbar(
                    containerView,
                    getString(StringResources.cp_attachment_too_big_error)
                )
                tracker.trackApplicationEvent("attachment_upload_save_failure", application)
            }
            isFileExtensionInvalidToUpload -> {
                ViewsUtils.showSnackbar(
                    containerView,
                    String.format(
                        getString(StringResources.attachments_extension_is_not_supported),
                        mime ?: "unknown"
                    )
                )
            }
            else -> viewModel.uploadAttachmentToService(
                requireContext().contentResolver,
                uri,
                mime,
                application,
                loading = true
            )
        }
    }

    override fun uploadCv(
        contentResolver: ContentResolver,
        uri: Uri,
        extension: String?,
        mime: String?,
        isFileSizeIncorrect: Boolean,
        isFileExtensionInvalidToUpload: Boolean
    ) {
        // Same order as uploadAttachment, but the error message uses the file extension instead of
        // the MIME type.
        when {
            isFileSizeIncorrect -> {
                ViewsUtils.showSnackbar(
                    containerView,
                    getString(StringResources.cp_attachment_too_big_error)
                )
                tracker.trackApplicationEvent("cv_upload_save_failure", application)
            }
            isFileExtensionInvalidToUpload -> {
                ViewsUtils.showSnackbar(
                    containerView,
                    String.format(
                        getString(StringResources.attachments_extension_is_not_supported),
                        extension ?: "unknown"
                    )
                )
            }
            else -> viewModel.uploadCv(
                requireContext().contentResolver,
                uri,
                extension,
                mime,
                application,
                loading = true
            )
        }
    }

    fun onAddAttachmentClicked() {
        // Both events are tracked before the check below, so they fire even when nothing is saved.
        tracker.trackApplicationEvent(if(isCv) {"jobs_applications_cv_attach_popup_yes" } else {"attach_files_click"}, application)
        tracker.trackApplicationEvent("my_messages_sent", application)
        // Nothing to save when no attachment is pending and the CV is unchanged (or this is not the CV dialog)
        if (
            application?.attachments?.any { it.isNotSent } != true &&
                (!isCv || viewModel.cvAttachment.value?.fileId == application?.cvFileId)
        ) {
            dismiss()
            return
        }
        // A null application skips saving but the dialog still dismisses.
        application?.let { viewModel.addAttachmentToApplication(it, isCv) }
        dismiss()
    }

    /**
     * Idle refreshes the list and button visibility from the current arguments. The three error
     * states go to ManageEvent, and all other states are ignored.
     */
    fun handleState(state: ApplicationsListViewModel.ApplicationsListUiState) {
        when (state) {
            is ApplicationsListViewModel.ApplicationsListUiState.Idle ->
                application?.attachments?.let {
                    attachmentsAdapter.setData(it)
                    // A null application or a non-editable one hides the save button.
                    saveAttachmentsButton.visibility =
                        if (application?.isAttachmentsEditable() ?: false) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // The add button is hidden at exactly MAX_ATTACHMENTS. In CV mode below the
                    // limit its visibility is left as it was, so the layout or an earlier state
                    // decides it.
                    if (it.size == MAX_ATTACHMENTS) {
                        addAttachmentButton.visibility = View.GONE
                    } else if (!isCv) {
                        addAttachmentButton.visibility = View.VISIBLE
                    }
                    // Fires on every Idle state that has a non-null attachments list, not only
                    // after an upload.
                    tracker.trackApplicationEvent("attachment_upload_select_success", application)
                }
            is ApplicationsListViewModel.ApplicationsListUiState.UploadError,
            is ApplicationsListViewModel.ApplicationsListUiState.Error,
            is ApplicationsListViewModel.ApplicationsListUiState.ErrorMessage -> ManageEvent.handleEvent(
                requireContext(),
                containerView,
                bugTracker,
                state
            )
            else -> Unit
        }
    }

    companion object {
        private const val BUNDLE_APPLICATION = "application"
        private const val BUNDLE_IS_CV = "isCv"
        private const val MAX_ATTACHMENTS = 5
        /**
         * Build the dialog through this factory so both arguments exist; otherwise application is
         * null and the mode defaults to CV.
         */
        fun newInstance(jobsApplication: JobsApplication, isCv: Boolean) =
            ApplicationsListAttachCvDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(BUNDLE_APPLICATION, jobsApplication)
                        putBoolean(BUNDLE_IS_CV, isCv)
                    }
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateViewDataBinding(DialogApplicationsListAttachCvBinding::inflate, container) {
            setUpBinding(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resources.getSystem() metrics give the whole display height, so the sheet container is
        // stretched to screen height each time the dialog starts.
        containerView.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page name depends on the mode; the state observer is tied to the view lifecycle, so
        // it stops when the view is destroyed.
        tracker.trackPageWithApplication(if(isCv) {"jobs_applications_cv_attach_popup"} else {"attachments_page" }, application, "jobs_applications")
        viewModel.uiState.observe(viewLifecycleOwner, ::handleState)
    }
}
