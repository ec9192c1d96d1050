/*
 * Shows a bottom-sheet dialog asking the user to confirm deleting their preferences. It records a
 * page view when its view is created, and each button records its own named event before the
 * dialog closes. Confirming sends the delete request through the activity-scoped
 * PreferencesViewModel, so the screen that shares that view model can react to it. The buttons are
 * wired to this fragment's handlers through data binding when the view is inflated.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import extensions.onCreateViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import candidateprofile.binding.FragmentDeletePreferencesBinding
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import javax.inject.Inject

internal class DeletePreferencesDialogFragment :
    DeletePreferencesDialogFragmentBase() {

    /**
     * This lateinit field is used in onViewCreated and in both click handlers. It must be injected
     * before the view is created, or the first access throws.
     */
    @Inject
    lateinit var tracker: CandidateProfileTracker

    /**
     * Scoping the view model to the activity means this dialog and its host screen share one
     * instance.
     */
    private val viewModel: PreferencesViewModel by activityViewModels()

    private fun onCloseClicked() {
        tracker.trackEventByName("jobs_delete_preferences_popup_no")
        dismiss()
    }

    /**
     * Tracking runs first, then the request is sent through the view model. Only after that is the
     * dialog dismissed.
     */
    fun onDeleteClicked() {
        tracker.trackEventByName("jobs_delete_preferences_popup_yes")
        viewModel.sendDeletePreferences()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        onCreateViewDataBinding(FragmentDeletePreferencesBinding::inflate, container) {
            // The binding calls these method references on tap. Cancel maps to onCloseClicked and
            // delete maps to onDeleteClicked.
            setCancelClickListener(this@DeletePreferencesDialogFragment::onCloseClicked)
            setDeleteClickListener(this@DeletePreferencesDialogFragment::onDeleteClicked)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.trackPageView("jobs_delete_preferences_popup")

        (this.dialog as? BottomSheetDialog)?.let { bottomSheet ->
            bottomSheet.window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            // Configure the sheet behaviour once the dialog is shown, using the full screen height
            bottomSheet.setOnShowListener {
                // Setting skipCollapsed lets the sheet hide directly instead of first settling at
                // a collapsed height.
                bottomSheet.behavior.skipCollapsed = true
                bottomSheet.behavior.state = 3
                bottomSheet.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }
        }
    }
}
