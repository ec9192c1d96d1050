/*
 * Opens the basic-info sheet over a plain activity with a stub profile holding a first name,
 * surname, phone and e-mail, then checks what the sheet loads and what Save sends. showSheet()
 * waits until the first-name field shows Anna, so the profile load has finished before any field
 * is read or edited. The save test changes only the surname and waits for the server to hold it.
 * The e-mail test expects validation to keep the sheet open with the stored address untouched.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import app.StartApp
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.fixeads.olxportugal.R
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The profile page's basic-info sheet (over an app activity, as the interests sheet's test does) shows the
 * candidate's name, phone and e-mail from the server and saves an edited name there; a malformed e-mail is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class BasicInfoEditFragmentTest {

    private fun showSheet(): BasicInfoEditFragment {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.apply {
            firstName = "Anna"
            lastName = "Nowak"
            phoneNumber = "600100200"
            emailAddress = "anna@example.com"
        }
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = BasicInfoEditFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        StartApp.waitUntil { sheet.field(R.id.firstNameEditText).text.toString() == "Anna" }
        return sheet
    }

    private fun BasicInfoEditFragment.field(id: Int): EditText = dialog!!.findViewById(id)

    @Test
    fun savingSendsTheEditedNameToTheServer() {
        val sheet = showSheet()
        assertEquals("Anna", sheet.field(R.id.firstNameEditText).text.toString())
        assertEquals("Nowak", sheet.field(R.id.surnameEditText).text.toString())
        assertEquals("600100200", sheet.field(R.id.phoneEditText).text.toString())
        assertEquals("anna@example.com", sheet.field(R.id.emailEditText).text.toString())

        sheet.field(R.id.surnameEditText).setText("Kowalska")
        sheet.dialog!!.findViewById<Button>(R.id.saveButton).performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.lastName == "Kowalska" }

        // Only the surname changed, so the first name and e-mail are read back to show they are
        // sent unchanged alongside it.
        val profile = StubServerCandidateProfile.profile
        assertEquals("Kowalska", profile.lastName)
        assertEquals("Anna", profile.firstName)
        assertEquals("anna@example.com", profile.emailAddress)
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun aMalformedEmailIsShownAndNotSent() {
        val sheet = showSheet()
        // anna@ has nothing after the at sign, so the sheet must reject it. A single idle then
        // suffices because no server round trip is expected before the checks.
        sheet.field(R.id.emailEditText).setText("anna@")
        sheet.dialog!!.findViewById<Button>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(sheet.dialog!!.findViewById<TextInputLayout>(R.id.emailLayout).error)
        assertTrue(sheet.isAdded)
        assertEquals("anna@example.com", StubServerCandidateProfile.profile.emailAddress)
    }
}
