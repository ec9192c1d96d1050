/*
 * Shows the notification preferences prompt as a bottom-sheet dialog fragment whose content is
 * drawn with Compose. Choices made in the composable go to the activity-scoped
 * NotificationsViewModel, which records opened, select and cancel events and stores the chosen
 * email and push flags before the dialog dismisses itself.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.NotificationsViewModel

class NotificationsRedirectDialog : NotificationsRedirectDialogBase() {

    /**
     * Because the ViewModel is scoped to the activity, this instance is shared with the activity
     * and outlives the dialog.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()

    private fun expandBottomSheet(bottomSheet: BottomSheetDialog, di: DialogInterface) {
        bottomSheet.behavior.isDraggable = true
        bottomSheet.behavior.state = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            NotificationsRedirectDialog(
                onEnableNotifications = { viewModel.trackSelectPreferences() },
                onCancel = {
                    viewModel.trackCancelPreferences()
                    this@NotificationsRedirectDialog.dismiss()
                },
                onSubmit = { emailEnable, pushEnable ->
                    viewModel.setNotifications(emailEnable, pushEnable)
                    this@NotificationsRedirectDialog.dismiss()
                },
            )
        }
    }

    /**
     * This runs when the dialog itself is cancelled, for example by the back key. The Compose
     * cancel path calls dismiss(), which does not reach onCancel, so each path records the cancel
     * once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.trackCancelPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPreferencesOpened()
        // The cast yields null for any other dialog type, and in that case the show listener is
        // skipped.
        val bottomSheet = dialog as? BottomSheetDialog
        if (bottomSheet != null) {
            // The sheet is configured in the show listener because onViewCreated runs before the
            // dialog is shown.
            bottomSheet.setOnShowListener { di ->
                expandBottomSheet(bottomSheet, di)
            }
        }
    }
}
