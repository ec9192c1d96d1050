/*
 * Shows a survey popup bound to the activity-scoped CandidateProfileViewModel, whose answer and
 * isProcessing state drive both the layout and the click handlers. Building the dialog clears the
 * previous answer and wires the binding's skip, yes and no actions to handlers. Each handler logs
 * a tracker event, mostly with the current answer. A first accept marks processing, and a second
 * accept opens the candidate profile and dismisses.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.drawable.StringResources
import app.navigation.IntentFactory
import candidateprofile.binding.CandidateProfileSurveyBinding
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class CandidateProfileSurveyDialogFragment : HiltCandidateProfileSurveyDialogFragment() {

    @Inject
    lateinit var tracker: CandidateProfileTracker

    /**
     * Scoped to the host activity, so this state outlives the dialog and is shared with the
     * activity's other fragments.
     */
    private val viewModel: CandidateProfileViewModel by activityViewModels()

    private fun onCancelClicked() {
        tracker.trackNamedEvent("jobs_cp_popup_no", viewModel.answerState.value)
        dismiss()
    }

    private fun onCloseClicked() {
        // Only an explicit false counts as not processing; a null flag takes the processing
        // branch.
        if (viewModel.isProcessing.value == false) {
            tracker.trackEventByName("jobs_cp_popup_survey_reject")
        } else {
            tracker.trackNamedEvent("jobs_cp_popup_reject", viewModel.answerState.value)
        }

        dismiss()
    }

    /**
     * The first accept submits the survey answer; once processing, accepting opens the candidate profile.
     */
    fun onAcceptClicked() {
        if (viewModel.isProcessing.value == false) {
            viewModel.setIsProcessing(true)
            tracker.trackNamedEvent("jobs_cp_popup_survey_submit", viewModel.answerState.value)
            tracker.trackCpPopupTouch(viewModel.answerState.value)
        } else {
            tracker.trackNamedEvent("jobs_cp_popup_yes", viewModel.answerState.value)

            // If the fragment is detached, no profile screen opens, but the dialog still
            // dismisses.
            activity?.let { activity ->
                startActivity(IntentFactory.createCandidateProfileIntent(activity))
            }

            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CandidateProfileSurveyBinding.inflate(layoutInflater)
        // The shared ViewModel may hold an answer from an earlier popup, so it is cleared before
        // binding.
        viewModel.clearAnswer()
        binding.viewModel = viewModel
        binding.lifecycleOwner = this // the binding follows the answer and processing LiveData only with an owner

        with(binding) {
            title = getUsername()
            skipAction = { onCloseClicked() }
            yesAction = { onAcceptClicked() }
            noAction = { onCancelClicked() }
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(true)
            .create()
    }

    override fun onStart() {
        super.onStart()

        tracker.trackPageView("jobs_cp_popup_survey")

        dialog?.apply {
            window?.run {
                setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            }
            // Outside taps no longer close the dialog, while setCancelable(true) still lets the
            // back button cancel it.
            setCanceledOnTouchOutside(false)
        }
    }

    fun getUsername(): String {
        // With no "username" argument, the title falls back to the empty string resource.
        return arguments?.getString("username") ?: getString(StringResources.empty)
    }

    companion object
}
