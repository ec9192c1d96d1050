/*
 * Shows a dialog for adding or editing one preferred job title and passes the trimmed text to the
 * parent fragment. create stores the title and its list position as arguments, and onAttach takes
 * the parent fragment as the listener. onCreateDialog builds the alert around a text field, and
 * onStart lets the window use the keyboard and ties the confirm button to whether the text differs
 * from the stored title. The stored position is handed back to the listener unchanged, so the
 * parent can tell which entry was edited.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import com.norravia.common.util.BugTracker
import app.ui.OlxAlertDialog
import com.syletia.jobs.candidateprofile.impl.LayoutIds
import com.syletia.jobs.candidateprofile.impl.ViewIds
import javax.inject.Inject
import app.drawable.StringResources

internal class PreferredJobEditDialog : PreferencesEditFragmentBase() {

    @Inject lateinit var bugTracker: BugTracker

    /**
     * Set in onAttach from the parent fragment; while it is null, a confirmed title reaches no
     * one.
     */
    var listener: EditPreferredJobInterface? = null

    /**
     * Survives repeated onStart calls so the stored title is written into the field at most once.
     */
    private var jobTitlePrefilled = false

    /**
     * Holds the watcher added by the last onStart so the next onStart can remove it.
     */
    private var jobTitleWatcher: TextWatcher? = null

    public interface EditPreferredJobInterface {
        public fun onJobTitleEdited(newJobTitle: String, position: Int)
    }

    private fun getJobTitleText() =
        arguments?.get(ARG_JOB_TITLE_TEXT) as? String ?: ""

    /**
     * Falls back to -1 when no position was stored, the same value create uses by default.
     */
    private fun getJobTitlePosition() =
        arguments?.get(ARG_JOB_TITLE_POSITION) as? Int ?: -1

    private fun submitIfNotBlank(
        jobTitle: EditText,
    ) {
        // A blank or whitespace-only entry is dropped without calling the listener; otherwise the
        // text is trimmed, so "  Cook " is sent as "Cook".
        if (jobTitle.text.toString().isNotBlank()) {
            listener?.onJobTitleEdited(jobTitle.text.toString().trim(), getJobTitlePosition())
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the parent fragment does not implement the interface, the cast throws, only the
            // message is reported, and listener keeps its previous value.
            listener = parentFragment as EditPreferredJobInterface
        } catch (e: ClassCastException) {
            bugTracker.report(e.message)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val dialogView =
            LayoutInflater.from(activity).inflate(LayoutIds.dialog_item_edit, null)
        val jobTitle = dialogView.findViewById<EditText>(ViewIds.itemEditText)
        // A non-blank stored title both fills the field and selects the edit heading below; a
        // blank one leaves the field empty and selects the add heading.
        if (getJobTitleText().isNotBlank()) {
            jobTitle.setText(getJobTitleText())
        }
        val dialog = OlxAlertDialog(
            requireContext(),
            titleRes = if (getJobTitleText().isNotBlank())
                StringResources.cp_preferences_job_title_edit_text
            else
                StringResources.cp_preferences_job_title_add_text,
            confirmTextRes = StringResources.save,
            cancelTextRes = StringResources.cancel,
            confirmAction = { submitIfNotBlank(jobTitle) },
            cancelAction = { dismissDialog() },
            customView = dialogView
        )

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Clearing these two flags lets the dialog window take focus and receive soft-keyboard
        // input for the text field.
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        val jobTitle = dialog.findViewById<EditText>(ViewIds.itemEditText)
        // onStart runs every time the dialog becomes visible, so the original title is written
        // into the field only the first time, keeping the user's edits afterwards.
        if (getJobTitleText().isNotBlank() && !jobTitlePrefilled) {
            jobTitle.setText(getJobTitleText())
        }
        // Set even when there was no title, so later starts never overwrite what the user typed.
        jobTitlePrefilled = true

        (dialog as OlxAlertDialog).setConfirmEnabled(jobTitle.text.toString() != getJobTitleText())
        // Confirm is enabled only while the text differs from the original title.
        // The comparison uses the untrimmed text, so changing "Cook" to "Cook " enables it.
        jobTitleWatcher?.let { jobTitle.removeTextChangedListener(it) }
        // Removing the old watcher first keeps exactly one watcher on the field however many times
        // onStart runs.
        val watcher =
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Checked on every keystroke: with stored title "Cook", typing "Cooks" enables
                // confirm and deleting back to "Cook" disables it again.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    (dialog as OlxAlertDialog).setConfirmEnabled(
                        s.toString() != getJobTitleText()
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        jobTitleWatcher = watcher
        jobTitle.addTextChangedListener(watcher)
    }

    companion object {
        private const val ARG_JOB_TITLE_TEXT = "job_title_text"
        private const val ARG_JOB_TITLE_POSITION = "job_title_position"

        /**
         * The defaults give an empty title, which opens the dialog with the add heading, and
         * position -1.
         */
        fun create(jobTitle: String = "", jobTitlePosition: Int = -1): PreferredJobEditDialog {
            val fragment = PreferredJobEditDialog()
            val args = Bundle().apply {
                putString(ARG_JOB_TITLE_TEXT, jobTitle)
                putInt(ARG_JOB_TITLE_POSITION, jobTitlePosition)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
