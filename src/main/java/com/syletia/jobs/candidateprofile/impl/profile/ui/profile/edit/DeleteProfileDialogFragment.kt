/*
 * Shows a bottom-sheet prompt that asks the user to confirm deleting their candidate profile. It
 * logs the page view when the view is created and logs which button was tapped. The binding's
 * cancel and delete actions route to onCloseClicked and onDeleteClicked. Each handler closes the
 * dialog, and only the delete path also sends a request to the shared view model.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import candidateprofile.binding.DeleteProfileBinding
import extensions.onCreateViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeleteProfileDialogFragment : DeleteProfileDialogFragmentBase() {
    /**
     * activityViewModels gives this dialog the instance scoped to the host activity, so the delete
     * request reaches the same view model the profile screens observe.
     */
    private val viewModel: CandidateProfileViewModel by activityViewModels()

    @Inject
    lateinit var tracker: CandidateProfileTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateViewDataBinding(DeleteProfileBinding::inflate, container) {
            setupBinding()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.trackPageView("jobs_delete_profile_popup")

        val dialog = dialog
        // Other dialog types skip the background and expanded-sheet setup entirely.
        if (dialog is BottomSheetDialog) {
            dialog.window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            // Open the sheet fully expanded, sized to the screen height
            dialog.setOnShowListener {
                // With skipCollapsed set, dragging the sheet down dismisses it instead of leaving
                // it in a collapsed state.
                dialog.behavior.skipCollapsed = true
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The peek height comes from the system display metrics, so it is the whole screen
                // height rather than the window's.
                dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }
        }
    }

    private fun DeleteProfileBinding.setupBinding() {
        setOnCancelAction { onCloseClicked() }
        setOnDeleteAction { onDeleteClicked() }
    }

    private fun onCloseClicked() {
        tracker.trackEventByName("jobs_delete_profile_popup_no")
        dismiss()
    }

    private fun onDeleteClicked() {
        tracker.trackEventByName("jobs_delete_profile_popup_yes")
        // The delete request is sent before the dialog is dismissed.
        viewModel.sendDeleteCandidateProfile()
        dismiss()
    }
}
