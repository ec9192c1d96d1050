/*
 * Adds LastApplicationFragment, with an ad id argument, to an activity's content view and records
 * its two callbacks in local variables. The test waits until the result callback has fired and the
 * subtitle has text. It then checks the subtitle wording and the visibility of the title's parent,
 * and clicks the title to see the My applications callback run.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.StartApp
import candidateprofile.binding.CardLastApplicationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerCandidateApplications

/**
 * The last-application card (over an app activity: no first-commit screen hosts it) shows when the candidate
 * last applied to the ad, from the stand-in's applications, and hands the "My applications" click to its host.
 */
@RunWith(RobolectricTestRunner::class)
class LastApplicationFragmentTest {

    @Test
    fun showsTheLastApplicationDateAndOpensMyApplications() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val fragment = LastApplicationFragment().apply { arguments = bundleOf("adId" to "7001") }
        var results = 0
        var opened = false
        // Callbacks are set before the commit, so no early result is missed.
        fragment.onResultCallback = { results++ }
        fragment.onMyApplicationsClickCallback = { opened = true }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = DataBindingUtil.getBinding<CardLastApplicationBinding>(fragment.requireView())!!
        StartApp.waitUntil { results > 0 && binding.subtitleText.text.isNotEmpty() }

        assertTrue(binding.subtitleText.text.toString(), binding.subtitleText.text.startsWith("Last applied on "))
        assertEquals(View.VISIBLE, (binding.titleText.parent as View).visibility)
        binding.titleText.performClick()
        // Idling makes sure a click handler that posts to the main thread has run before opened is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened)
    }
}
