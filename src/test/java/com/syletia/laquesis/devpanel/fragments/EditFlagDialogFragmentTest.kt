/*
 * Shows the flag dialog in a Robolectric activity and presses its buttons, recording each listener
 * callback as a string in calls. The ADD test checks three things: the neutral button is absent, a
 * name of only spaces is refused with a toast while the dialog stays open, and a real name reaches
 * onAddFlag with enabled true and closes the dialog. The EDIT test opens a disabled flag, checks
 * that the name field is locked, and checks that the neutral button deletes the flag.
 */
package com.syletia.laquesis.devpanel.fragments

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.syletia.laquesis.devpanel.data.EditMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The experiment panel's flag dialog: adding a flag, and clearing a debug flag. */
@RunWith(RobolectricTestRunner::class)
class EditFlagDialogFragmentTest {

    /**
     * JUnit builds a new instance for each test, so calls starts empty and each test compares it
     * with the whole expected list.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : EditFlagDialogFragment.EditFlagDialogListener {
        override fun onEditFlag(name: String, enabled: Boolean) { calls += "edit $name $enabled" }
        override fun onAddFlag(name: String, enabled: Boolean) { calls += "add $name $enabled" }
        override fun onDeleteFlag(name: String) { calls += "delete $name" }
    }

    /**
     * The listener is set before showing, and the looper is idled afterwards so the dialog exists
     * when fragment.dialog is read; the cast expects an AlertDialog.
     */
    private fun show(fragment: EditFlagDialogFragment): AlertDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment.setListener(listener)
        fragment.show(activity.supportFragmentManager, "flag")
        // show commits the fragment through a transaction; idling the main looper runs it so the
        // dialog and its views are created.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    @Test
    fun aFlagIsAddedOnlyWithAName() {
        val fragment = EditFlagDialogFragment.newInstance(EditMode.ADD)
        val dialog = show(fragment)
        // getButton can return a button that exists but is hidden, so the neutral button only
        // counts when it is shown.
        assertNull("no Clear button when adding", dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.takeIf { it.isShown })

        // Three spaces rather than an empty string show that whitespace alone is not accepted as a
        // name.
        fragment.nameInput.setText("   ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Please fill out all the inputs", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        fragment.nameInput.setText("new_checkout")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idled so any work the click posted to the main looper has run before calls and isShowing
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("add new_checkout true"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aDebugFlagIsEditedWithItsNameLockedAndCanBeCleared() {
        val fragment = EditFlagDialogFragment.newInstance(EditMode.EDIT, "my_debug_flag", false)
        val dialog = show(fragment)
        assertFalse(fragment.nameInput.isEnabled)
        assertFalse(fragment.enabledCheck.isChecked)

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("delete my_debug_flag"), calls)
        assertFalse(dialog.isShowing)
    }
}
