/*
 * Shows an exit dialog with confirm and cancel buttons; the confirm button runs the callback last
 * passed to setExitCallback.
 */
package com.norravia.velrafen.feedback.ui.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import common.R as CommonR
import app.ui.OlxAlertDialog

class ExitDialogFragment : DialogFragment() {

    /**
     * The dialog reads this only when it is built, so it must be set before onCreateDialog runs. A
     * recreated fragment starts with it null, because the field is not saved.
     */
    private var exitCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return OlxAlertDialog(
            context = requireContext(),
            titleRes = CommonR.string.srt_feedback_exit_title,
            description = getString(CommonR.string.srt_feedback_exit_message),
            confirmTextRes = CommonR.string.srt_feedback_exit_yes,
            cancelTextRes = CommonR.string.srt_feedback_exit_no,
            confirmAction = exitCallback
        )
    }

    fun setExitCallback(callback: (() -> Unit)?) {
        exitCallback = callback
    }
}
