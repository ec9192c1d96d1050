/*
 * Shows a confirmation dialog for cancelling a job application, reading the application back from
 * the arguments that newInstance stores. Confirming tracks the event, asks the activity-scoped
 * ApplicationsListViewModel to cancel, and dismisses. Rejecting only tracks the event and
 * dismisses. The page view is tracked in onStart, so it is recorded each time the dialog starts.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import candidateprofile.binding.ApplicationsListCancelBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ApplicationsListCancelDialogFragment : HiltApplicationsListCancelDialogFragment() {
    /**
     * activityViewModels returns the hosting activity's instance, so the cancel request reaches
     * the same view model the activity's other screens use.
     */
    val viewModel: ApplicationsListViewModel by activityViewModels()
    @Inject
    lateinit var tracker: CandidateProfileTracker

    companion object {
        /**
         * Create the dialog through this factory: the Bundle is kept across recreation, and
         * application reads it back under the same "application" key.
         */
        fun newInstance(jobsApplication: JobsApplication) =
            ApplicationsListCancelDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("application", jobsApplication)
                }
            }
    }

    private fun onCancelClicked() {
        tracker.trackApplicationEvent("jobs_applications_cancel_popup_reject", application)
        dismiss()
    }

    fun onCancelJobsApplicationClicked() {
        tracker.trackApplicationEvent("jobs_applications_cancel_popup_yes", application)
        application?.let { viewModel.cancelJobsApplication(it) }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: ApplicationsListCancelBinding =
            ApplicationsListCancelBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Both click handlers are bound through the layout, which also receives the view model so
        // it can read that view model's state.
        binding.setOnConfirmClick(::onCancelJobsApplicationClicked)
        binding.onCancelClick = ::onCancelClicked

        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()

        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        tracker.trackPageWithApplication("jobs_applications_cancel_popup", application)
        dialog?.run {
            // This is done in onStart because the dialog and its window exist by then.
            window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            this.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * This is re-read from arguments on every access, so it depends on newInstance having set
     * them.
     */
    val application: JobsApplication?
        get() = arguments?.getSerializable("application") as JobsApplication
}
