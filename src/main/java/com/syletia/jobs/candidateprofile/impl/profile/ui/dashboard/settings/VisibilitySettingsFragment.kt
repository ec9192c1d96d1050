/*
 * Shows a bottom sheet for choosing the candidate profile's visibility, bound through data binding
 * to candidateProfileViewModel. Picking an option only passes it to the view model with
 * setVisibility; the choice is sent on with updateVisibilitySettings only when Save is clicked,
 * after which the sheet closes. Cancel closes the sheet without that call. The page view and each
 * action are reported through tracker.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.onCreateViewDataBinding
import candidateprofile.binding.VisibilitySettingsBinding
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

class VisibilitySettingsFragment : EditBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateViewDataBinding(VisibilitySettingsBinding::inflate, container) {
            bindDataBinding(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackPageView("jobs_cp_visibility")
    }

    private fun bindDataBinding(binding: VisibilitySettingsBinding) {
        // Called on every view creation, before the binding receives the view model, so whatever
        // it prepares is in place for the layout's first bind.
        candidateProfileViewModel.publishSettings()
        binding.viewModel = candidateProfileViewModel
        binding.setOnCancelClick { cancelSettingDialog() }
        binding.setOnSaveClick { onSaveClicked() }
        binding.setOnVisibilityChanged { onSettingChoosed(it) }
    }

    private fun cancelSettingDialog() {
        tracker.trackEventByName("jobs_cancel_cp_visibility")
        dismiss()
    }

    /**
     * Save is the only path that calls updateVisibilitySettings, and the call is made before
     * dismiss() closes the sheet.
     */
    private fun onSaveClicked() {
        tracker.trackEventByName("jobs_save_cp_visibility")
        candidateProfileViewModel.updateVisibilitySettings()
        dismiss()
    }

    private fun onSettingChoosed(visibility: CandidateProfileVisibility) {
        tracker.trackEventByName("jobs_select_cp_visibility")
        candidateProfileViewModel.setVisibility(visibility)
    }
}
