/*
 * Shows the interests sheet over a plain activity with the stub profile's hobby set to Cooking.
 * The test checks that the secondary button sends the edited text while the close icon discards
 * it. Both tests start from showSheet(), which resets the stub server first so each begins from
 * the same stored text.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import app.StartApp
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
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
import stubserver.StubServerCandidateProfile

/**
 * The profile page's interests sheet (over an app activity: its page, ProfileFragment, and host are not in
 * the build) shows the candidate's interests from the server and saves the edited text there.
 */
@RunWith(RobolectricTestRunner::class)
class InterestEditFragmentTest {

    private fun showSheet(): InterestEditFragment {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.hobby = "Cooking"
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = InterestEditFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun savingSendsTheEditedInterestsToTheServer() {
        val sheet = showSheet()
        val field = sheet.dialog!!.findViewById<EditText>(R.id.interestsEditText)
        // The field is filled only once the profile load returns, which can come after the idle in
        // showSheet, so the test waits before reading it.
        StartApp.waitUntil { field.text.toString() == "Cooking" }
        assertEquals("Cooking", field.text.toString())

        field.setText("Hiking")
        // secondaryButton acts as save here: the test expects it to send Hiking and dismiss the
        // sheet.
        sheet.dialog!!.findViewById<Button>(R.id.secondaryButton).performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.hobby == "Hiking" }

        assertEquals("Hiking", StubServerCandidateProfile.profile.hobby)
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun closingKeepsTheInterests() {
        val sheet = showSheet()
        sheet.dialog!!.findViewById<EditText>(R.id.interestsEditText).setText("Hiking")
        sheet.dialog!!.findViewById<ImageView>(R.id.closeImageView).performClick()
        // Closing awaits no request, so one idle runs the dismissal before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!sheet.isAdded)
        assertEquals("Cooking", StubServerCandidateProfile.profile.hobby)
    }
}
