/*
 * Hosts VisibilitySettingsFragment as a dialog over an activity whose CandidateProfileViewModel
 * has loaded settings from the stub apply form. The test then drives the radio options and save
 * button through the sheet's data binding. The stub visibility is set before the activity is
 * built, so the view model's first load sees it.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.settings

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.StartApp
import candidateprofile.binding.VisibilitySettingsBinding
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerApplyForm

/** The profile's visibility sheet (over an app activity, as the profile sheets' tests do) shows the stored choice and saves a new one. */
@RunWith(RobolectricTestRunner::class)
class VisibilitySettingsFragmentTest {

    @Test
    fun choosingAllEmployersSavesIt() {
        StubServer.start()
        StubServerApplyForm.reset()
        StubServerApplyForm.visibility = "hidden"
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[CandidateProfileViewModel::class.java]
        // Settings are awaited before the sheet is shown, so it opens on the loaded choice; the
        // wait's result isn't asserted.
        StartApp.waitUntil { viewModel.settings.value != null }
        val sheet = VisibilitySettingsFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<VisibilitySettingsBinding>(sheet.requireView())!!
        assertTrue(binding.privateOption.isChecked)
        // Save starts off while the checked option matches the stored one.
        assertFalse(binding.saveButton.isEnabled)

        binding.publicOption.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.saveButton.isEnabled)
        binding.saveButton.performClick()
        // This waits until the stub server stores the new value; the sheet is expected to have
        // closed itself by then.
        StartApp.waitUntil { StubServerApplyForm.visibility == "forEmployersToWhomApplied" }
        assertFalse(sheet.isAdded)
    }
}
