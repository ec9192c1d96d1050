/*
 * Opens the experience sheet over a plain activity with one stored job as JSON: ongoing, with
 * start month 3 and start year 2019. The sheet opens on that entry (position 0) or on a new one
 * (-1). showSheet() waits for the activity's CandidateProfileViewModel to load the experience
 * before showing the sheet, and the tests then drive the sheet through its binding. The edit test
 * renames the job and waits for the server's single entry to carry the new title. The new-entry
 * test leaves out the end month and expects an error with nothing sent.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.StartApp
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The profile page's experience sheet (over an app activity, as the other sheets' tests do) shows a stored
 * job with its start month and year and saves its edit; a finished job needs its end month.
 */
@RunWith(RobolectricTestRunner::class)
class ExperienceEditFragmentTest {

    private fun showSheet(position: Int): ExperienceEditFragment {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.experience = listOf("""{"jobTitle":"Driver","employerName":"Transportes Lda","description":null,""" +
            """"startYear":2019,"startMonth":3,"endYear":null,"endMonth":null,"ongoing":true,"__typename":"CandidateProfileExperience"}""")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[CandidateProfileViewModel::class.java]
        StartApp.waitUntil { viewModel.profile.value?.experiences?.isNotEmpty() == true }
        return ExperienceEditFragment.newInstance(position).also {
            it.show(activity.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun editingAStoredJobSendsItToTheServer() {
        val sheet = showSheet(0)
        with(sheet.binding) {
            assertEquals("Transportes Lda", employerEdit.text.toString())
            // The stored startMonth 3 shows as spinner position 3, so the month list's positions
            // match the stored numbers.
            assertEquals(3, startMonthSpinner.selectedItemPosition)
            assertEquals("2019", startYearSpinner.selectedItem)
            // The stored job is ongoing, so the end-year field is disabled.
            assertFalse(endYearLayout.isEnabled)
            jobTitleEdit.setText("Senior driver")
            saveButton.performClick()
        }
        StartApp.waitUntil { StubServerCandidateProfile.profile.experience.singleOrNull()?.contains("Senior driver") == true }
        val saved = StubServerCandidateProfile.profile.experience.single()
        // Only the title was edited, so the start date and ongoing flag must come back unchanged.
        assertTrue(saved, saved.contains("\"startYear\":2019") && saved.contains("\"startMonth\":3") && saved.contains("\"ongoing\":true"))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aFinishedJobNeedsItsEndMonth() {
        val sheet = showSheet(-1)
        with(sheet.binding) {
            jobTitleEdit.setText("Cook")
            // Positions 1 and 2 pick a start month and year while the end month stays unset. The
            // test expects Save to flag that missing end month.
            startMonthSpinner.setSelection(1)
            startYearSpinner.setSelection(2)
            saveButton.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(sheet.binding.endMonthLayout.error)
        assertTrue(sheet.isAdded)
        assertEquals(1, StubServerCandidateProfile.profile.experience.size)
    }
}
