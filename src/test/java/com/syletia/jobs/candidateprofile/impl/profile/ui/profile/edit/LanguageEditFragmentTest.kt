/*
 * Seeds the server profile with two language skills, opens the language sheet for entry 0 over an
 * activity, and deletes it through the sheet's Delete button and then the dialog's confirm button.
 * The test then waits until the server holds one language and checks that the sheet has been
 * dismissed. It takes the view model from the activity's ViewModelProvider, so it can wait for the
 * shared profile to show both languages before the sheet is opened.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.StartApp
import app.drawable.IdResources
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerCandidateProfile

/** The profile page's language sheet (over an app activity, as the other sheets' tests do) deletes a stored language on Delete and its confirmation. */
@RunWith(RobolectricTestRunner::class)
class LanguageEditFragmentTest {

    @Test
    fun deletingAStoredLanguageSendsTheOthersToTheServer() {
        StubServer.start()
        StubServerCandidateProfile.reset()
        // Each pair becomes one language-skill JSON object string, in list order: PT with NATIVE
        // first, then EN with GOOD.
        StubServerCandidateProfile.profile.languages = listOf("PT" to "NATIVE", "EN" to "GOOD").map { (l, p) ->
            """{"language":"$l","proficiency":"$p","__typename":"CandidateProfileLanguageSkill"}"""
        }
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[CandidateProfileViewModel::class.java]
        // Both seeded entries must have reached the activity-scoped profile before the sheet asks
        // for entry 0.
        StartApp.waitUntil { viewModel.profile.value?.languages?.size == 2 }
        val sheet = LanguageEditFragment.newInstance(0)
        sheet.show(activity.supportFragmentManager, null)
        // Draining the main looper runs the pending show transaction, so the sheet's binding
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A stored entry: the "no languages" link shows.
        assertEquals(View.VISIBLE, sheet.binding.titleText.visibility)

        sheet.binding.deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is the most recent dialog, and its confirm button carries a shared id.
        // The server's language count can only drop from 2 to 1 after this click, which is what
        // the wait below checks.
        ShadowDialog.getLatestDialog().findViewById<TextView>(IdResources.confirmButton).performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.languages.size == 1 }
        // After the delete is confirmed, the sheet must no longer be attached to the fragment
        // manager.
        assertFalse(sheet.isAdded)
    }
}
