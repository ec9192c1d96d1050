/*
 * Opens the education sheet over a plain activity after seeding the stub server with one stored
 * school as a JSON record. The sheet opens either on that entry (position 0) or on a new one
 * (position -1). showSheet() first gets the activity's CandidateProfileViewModel and waits until
 * it holds the education, then creates and shows the sheet. The edit test checks the loaded name,
 * years and visible delete link, renames the school and waits for the server's single entry to
 * carry the new name. The new-entry test saves with no name and expects an error, with the server
 * still holding one entry.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import app.StartApp
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fixeads.olxportugal.R
import com.google.android.material.textfield.TextInputLayout
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import java.time.Duration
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
 * The profile page's education sheet (over an app activity, as the interests sheet's test does) shows a
 * stored school and saves its edit to the server; a new entry without a school name shows the error and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class EducationEditFragmentTest {

    private fun showSheet(position: Int): EducationEditFragment {
        StubServer.start()
        StubServerCandidateProfile.reset()
        // Stored entries are raw JSON strings, so the save test checks fields by substring. For
        // example, "startYear":2015 must survive the rename unchanged.
        StubServerCandidateProfile.profile.education = listOf(
            """{"name":"Lyceum","specialty":null,"startYear":2015,"startMonth":null,"endYear":2019,"endMonth":null,""" +
                """"ongoing":false,"__typename":"CandidateProfileEducation"}"""
        )
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        // The sheet reads a stored entry once, when it opens: the profile is loaded first.
        val viewModel = ViewModelProvider(activity)[CandidateProfileViewModel::class.java]
        StartApp.waitUntil { viewModel.profile.value?.educations?.isNotEmpty() == true }
        // create takes the entry's index. With -1 the sheet opens empty and hides the delete link.
        val sheet = EducationEditFragment.create(position)
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    /**
     * Generic so each call names the view type it expects, e.g. view<Spinner> for the year
     * pickers.
     */
    private fun <T : View> EducationEditFragment.view(id: Int): T = dialog!!.findViewById(id)

    @Test
    fun editingAStoredSchoolSendsItToTheServer() {
        val sheet = showSheet(0)
        assertEquals("Lyceum", sheet.view<EditText>(R.id.schoolNameEditText).text.toString())
        // Years are compared as strings, so the year spinners hold text items rather than numbers.
        assertEquals("2015", sheet.view<Spinner>(R.id.spinnerStartYear).selectedItem)
        assertEquals("2019", sheet.view<Spinner>(R.id.spinnerEndYear).selectedItem)
        assertEquals(View.VISIBLE, sheet.view<TextView>(R.id.deleteEducationText).visibility)

        sheet.view<EditText>(R.id.schoolNameEditText).setText("Technical Lyceum")
        sheet.view<Button>(R.id.saveButton).performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.education.singleOrNull()?.contains("Technical Lyceum") == true }

        val saved = StubServerCandidateProfile.profile.education.single()
        assertTrue(saved, saved.contains("\"name\":\"Technical Lyceum\"") && saved.contains("\"startYear\":2015") &&
            saved.contains("\"endYear\":2019"))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aNewSchoolNeedsAName() {
        val sheet = showSheet(-1)
        assertEquals(View.GONE, sheet.view<TextView>(R.id.deleteEducationText).visibility)
        sheet.view<Button>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(sheet.view<TextInputLayout>(R.id.schoolNameLayout).error)
        assertTrue(sheet.isAdded)
        assertEquals(1, StubServerCandidateProfile.profile.education.size)
    }
}
