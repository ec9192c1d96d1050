/*
 * Base class for bottom-sheet edit dialogs that share the activity-scoped profile and preferences
 * view models. It shows each sheet without background dimming, fully expanded and not draggable.
 * In onViewCreated it finds a container view if the subclass has not set one, and in onStart it
 * stretches that container to the full display height.
 */
package com.syletia.jobs.candidateprofile.impl.view

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syletia.jobs.candidateprofile.impl.ViewIds
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker

open class EditBottomSheetDialogFragment : HiltEditBottomSheetFragment() {

    /**
     * Both lateinit fields must be assigned before their first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: CandidateProfileTracker
    lateinit var countryCode: String

    // Provide views for bottom sheet size adjust
    protected var containerView: View? = null

    /**
     * Scoped to the host activity, so every fragment in that activity sees the same instance and
     * its state.
     */
    internal val candidateProfileViewModel: CandidateProfileViewModel by activityViewModels()
    protected val preferencesViewModel: PreferencesViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated has located the container; the height is the whole display
        // height from system resources, not the window's height.
        containerView?.layoutParams?.height = Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A subclass may assign containerView before calling super, and that choice is kept.
        if (containerView == null) {
            containerView = view.findViewById(ViewIds.dialogContainer)
        }

        (dialog as? BottomSheetDialog)?.apply {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The behavior is configured in the show listener, once the dialog is actually
            // displayed.
            setOnShowListener { dialogInterface -> configureBottomSheet(this, dialogInterface) }
        }
    }

    private companion object {
        private fun configureBottomSheet(bottomSheet: BottomSheetDialog, dialog: DialogInterface?) {
            bottomSheet.behavior.apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
                // Peek height equals the display height, so a collapsed sheet would still show at
                // full height.
                peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }
        }
    }
}
