/*
 * Shows the delete-profile sheet over a plain activity with a stub profile whose first name is
 * Ana, and checks both of its actions. Delete must leave the server's first name null and dismiss
 * the sheet, and the test waits for this because the request is asynchronous. Cancel must dismiss
 * the sheet while Ana stays on the server, which one main-looper idle settles.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.StartApp
import com.fixeads.olxportugal.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerCandidateProfile

/**
 * The profile page's delete sheet (over an app activity: its page, ProfileFragment, and host,
 * CandidateProfileActivity, are not in the build) deletes the candidate's profile on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteProfileDialogFragmentTest {

    private fun showSheet(): DeleteProfileDialogFragment {
        StubServer.start()
        StubServerCandidateProfile.reset()
        // A non-null first name gives the delete test something to see cleared and the cancel test
        // something to see kept.
        StubServerCandidateProfile.profile.firstName = "Ana"
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = DeleteProfileDialogFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun deletingRemovesTheProfileOnTheServer() {
        val sheet = showSheet()
        val texts = StartApp.texts(sheet.dialog!!.window!!.decorView)
        assertTrue("texts on screen: $texts", texts.contains("Delete profile"))

        sheet.dialog!!.findViewById<Button>(R.id.deleteButton).performClick()
        // The server change lands off the main thread, so the test waits on it rather than relying
        // on one idle.
        StartApp.waitUntil { StubServerCandidateProfile.profile.firstName == null }
        assertNull(StubServerCandidateProfile.profile.firstName)
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun cancellingKeepsTheProfile() {
        val sheet = showSheet()
        sheet.dialog!!.findViewById<TextView>(R.id.cancelText).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!sheet.isAdded)
        assertEquals("Ana", StubServerCandidateProfile.profile.firstName)
    }
}
