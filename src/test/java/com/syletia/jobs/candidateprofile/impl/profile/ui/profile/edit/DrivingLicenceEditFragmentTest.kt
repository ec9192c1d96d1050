package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import app.StartApp
import android.os.Looper
import android.widget.Button
import com.fixeads.olxportugal.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerCandidateProfile

/**
 * The profile page's driving-licence sheet (over an app activity, as the interests sheet's test does): Save
 * waits for a change of the categories; "I don't have a driving licence" sends no categories to the server and closes.
 */
@RunWith(RobolectricTestRunner::class)
class DrivingLicenceEditFragmentTest {

    @Test
    fun noDrivingLicenceSendsNoCategories() {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.drivingLicense = listOf("B")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = DrivingLicenceEditFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sheet.dialog!!.findViewById<Button>(R.id.saveButton).isEnabled)

        sheet.dialog!!.findViewById<Button>(R.id.noDrivingLicenceButton).performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.drivingLicense?.isEmpty() == true }

        assertEquals(emptyList<String>(), StubServerCandidateProfile.profile.drivingLicense)
        assertFalse(sheet.isAdded)
    }
}
