/*
 * Shows the delete-preferences sheet over a plain activity against a stub server holding one
 * contract type, full_time. The delete button must empty the server's contracts and dismiss the
 * sheet, and cancel must dismiss it with the contract kept. The data-bound title and message must
 * match the sheet's strings. showSheet() comes first in every test: it starts and resets the stub
 * server before the sheet is shown, and idles the main looper so the dialog and its views exist.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.StartApp
import candidateprofile.binding.FragmentDeletePreferencesBinding
import com.fixeads.olxportugal.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerJobPreferences

/**
 * The preferences page's delete sheet (over an app activity: its page, PreferencesComposeFragment, and
 * host, CandidateProfileActivity, are not in the build) deletes the candidate's preferences on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DeletePreferencesDialogFragmentTest {

    private fun showSheet(): DeletePreferencesDialogFragment {
        StubServer.start()
        StubServerJobPreferences.reset()
        StubServerJobPreferences.preferences.contracts = listOf("full_time")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = DeletePreferencesDialogFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun deletingClearsThePreferencesOnTheServer() {
        val sheet = showSheet()
        val texts = StartApp.texts(sheet.dialog!!.window!!.decorView)
        assertTrue("texts on screen: $texts", texts.contains("Delete preferences"))

        sheet.dialog!!.findViewById<Button>(R.id.deleteButton).performClick()
        // The delete request completes off the main thread. Each pass advances the looper by 50 ms
        // and sleeps 20 ms, for up to 1500 passes (about 30 seconds of sleep), and stops as soon
        // as the server's contracts are empty.
        for (attempt in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (StubServerJobPreferences.preferences.contracts.isEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(emptyList<String>(), StubServerJobPreferences.preferences.contracts)
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun cancellingKeepsThePreferences() {
        val sheet = showSheet()
        sheet.dialog!!.findViewById<TextView>(R.id.cancelText).performClick()
        // No server call is awaited after cancelling, so a single idle is enough to run the
        // dismissal before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!sheet.isAdded)
        assertEquals(listOf("full_time"), StubServerJobPreferences.preferences.contracts)
    }

    @Test
    fun theBindingsTitleAndMessageAreTheSheetsTitleAndMessage() {
        val sheet = showSheet()
        val binding = DataBindingUtil.getBinding<FragmentDeletePreferencesBinding>(sheet.requireView())!!
        assertEquals("Delete preferences", binding.titleText.text.toString())
        assertEquals(sheet.getString(R.string.cp_preferences_delete_message), binding.messageText.text.toString())
    }
}
