/*
 * A dialog fragment lets the user add a new skill or edit an existing one, taking the current text
 * and list position from arguments built by newInstance. On attach it uses its parent fragment as
 * the callback. onCreateDialog builds the alert dialog around an edit field, prefilling it and
 * picking an edit or add title from the text. onStart sets up the field once per created dialog
 * and keeps confirm disabled until the text differs from the original. Confirm hands the trimmed
 * text and position back to the parent, where position -1 means a new skill.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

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

class OtherSkillEditDialog : ProfileEditFragmentBase() {

    @Inject
    lateinit var bugTracker: BugTracker

    interface EditSkillInterface {
        fun onSkillConfirmed(skill: String, position: Int)
    }

    private var listener: EditSkillInterface? = null

    /**
     * Reset in onCreateDialog and set in onStart, so the listener setup runs once per dialog even
     * though onStart runs each time the fragment starts again.
     */
    private var editFieldInitialized = false

    private val skillText: String
        get() = arguments?.get("skill_text") as? String ?: ""

    /**
     * -1 marks add mode; it matches the newInstance default and the parent's check in
     * onSkillConfirmed.
     */
    private val skillPosition: Int
        get() = arguments?.get("skill_position") as? Int ?: -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent must implement the callback; if the cast fails the message is logged,
            // listener stays null and confirm reports nothing.
            listener = parentFragment as EditSkillInterface
        } catch (exception: ClassCastException) {
            bugTracker.log(exception.message)
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        editFieldInitialized = false
        val editContainer = LayoutInflater.from(activity).inflate(
            LayoutIds.dialog_item_edit,
            null
        )
        val text = editContainer.findViewById<EditText>(ViewIds.itemEditText)
        if (skillText.isNotBlank()) {
            text.setText(skillText)
        }
        return OlxAlertDialog(
            context = requireContext(),
            titleRes = if (skillText.isNotBlank()) {
                StringResources.cp_profile_other_skill_edit_text
            } else {
                StringResources.cp_profile_other_skill_add_text
            },
            confirmTextRes = StringResources.save,
            cancelTextRes = StringResources.cancel,
            confirmAction = { onConfirmClicked(text) },
            cancelAction = { onCancelClicked() },
            customView = editContainer
        )
    }

    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Makes the dialog window focusable so the keyboard works in the edit field
        dialog.window?.apply {
            clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
        }
        if (editFieldInitialized) return
        editFieldInitialized = true
        val text = dialog.findViewById<EditText>(ViewIds.itemEditText)

        if (skillText.isNotBlank()) {
            text.setText(skillText)
        }

        (dialog as OlxAlertDialog).setConfirmEnabled(false)

        // With an original of "Java", typing "Javas" enables confirm and deleting back to "Java"
        // disables it again.
        text.addTextChangedListener(object : TextWatcher {
            // Confirm is enabled only when the text differs from the original.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (dialog as OlxAlertDialog).setConfirmEnabled(
                    s.toString() != skillText
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun afterTextChanged(s: Editable?) { }
        })
    }

    private fun onConfirmClicked(text: EditText) {
        // Blank input is dropped without calling the listener; "  Go " is passed on as "Go".
        if (text.text.toString().isNotBlank()) {
            listener?.onSkillConfirmed(text.text.toString().trim(), skillPosition)
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    companion object {
        /**
         * Calling this with no arguments gives add mode: empty text and position -1.
         */
        fun newInstance(skillText: String = "", skillPosition: Int = -1): OtherSkillEditDialog {
            val fragment = OtherSkillEditDialog()
            val arguments = Bundle()
            arguments.putString("skill_text", skillText)
            arguments.putInt("skill_position", skillPosition)
            fragment.arguments = arguments
            return fragment
        }
    }
}
