/*
 * Shows a dialog that the user cannot cancel, asking whether to attach the candidate profile to a
 * job application that is passed in through the arguments bundle. The inflated binding receives
 * the activity-scoped view model and three click handlers. Confirming records two events, asks the
 * view model to share the profile and dismisses the dialog. Cancelling records an event and
 * dismisses it, and the add action opens a candidate preview. Page tracking runs every time the
 * dialog starts.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import candidateprofile.binding.DialogApplicationsListAttachBinding
import app.navigation.IntentFactory

class ApplicationsListAttachCPDialogFragment : ApplicationsListAttachCPDialogFragmentBase() {
    /**
     * Scoped to the activity, so the dialog works on the same ApplicationsListViewModel instance
     * as its host screen.
     */
    private val viewModel: ApplicationsListViewModel by activityViewModels()

    /**
     * Must be assigned before onStart, which is the first place it is read.
     */
    lateinit var tracker: CandidateProfileTracker

    // Fails when the fragment was created without an application argument
    private val application: JobsApplication?
        get() = arguments?.getSerializable(
            ARG_APPLICATION
        ) as JobsApplication

    /**
     * The method references become the layout's click callbacks, so the data binding routes every
     * button to the handlers below.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogApplicationsListAttachBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.onCancelClick = ::onCancelClicked
        binding.onConfirmClick = ::onShareClicked
        binding.onAddClick = ::onOpenCandidateProfileClicked

        // setCancelable(false) blocks back-press dismissal, so only the cancel and confirm
        // handlers close the dialog.
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    override fun onStart() {
        super.onStart()

        tracker.trackPageWithApplication("jobs_applications_cp_attach_popup", application, "jobs_applications")

        // Outside-touch cancelling is turned off here because the dialog object exists only after
        // onCreateDialog has returned.
        dialog?.apply {
            window?.apply { setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent) }
            setCanceledOnTouchOutside(false)
        }
    }

    private fun onCancelClicked() {
        trackEvent("jobs_applications_cp_attach_popup_reject")
        dismiss()
    }

    /**
     * Does not dismiss, so the dialog stays open under the preview activity and is still there
     * when the user returns.
     */
    private fun onOpenCandidateProfileClicked() {
        application?.apply {
            startActivity(
                IntentFactory.createCandidatePreviewIntent(
                    requireContext(),
                    id,
                    true,
                    adId,
                    title
                )
            )
        }
    }

    /**
     * Both events are recorded before sharing, and dismiss runs even when no application could be
     * read.
     */
    private fun onShareClicked() {
        trackEvent("jobs_applications_cp_attach_popup_yes")
        trackEvent("my_messages_sent")
        application?.let {
            viewModel.shareCandidateProfile(it)
        }
        dismiss()
    }

    private fun trackEvent(event: String) {
        tracker.trackApplicationEvent(event, application, "jobs_applications_cp_attach_popup")
    }

    companion object {
        private const val ARG_APPLICATION = "application"

        /**
         * Stores the application as Serializable so that it survives fragment recreation and is
         * read back through the application getter.
         */
        fun newInstance(jobsApplication: JobsApplication) = ApplicationsListAttachCPDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_APPLICATION, jobsApplication)
            }
        }
    }
}
