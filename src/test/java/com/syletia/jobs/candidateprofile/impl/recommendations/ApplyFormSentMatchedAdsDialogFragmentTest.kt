package com.syletia.jobs.candidateprofile.impl.recommendations

import app.StartApp
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer

/**
 * Job 63: the apply form's "application sent" dialog (nothing in the tree opens it; shown over an app activity): with no
 * matched ads it asks for preferences, and its button opens the candidate profile's preferences tab.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyFormSentMatchedAdsDialogFragmentTest {

    @Test
    fun withoutMatchedAdsItOpensThePreferences() {
        StubServer.start()
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val dialog = ApplyFormSentMatchedAdsDialogFragment()
        dialog.show(activity.supportFragmentManager, null)
        assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { "Fill up preferences" in ComposeNodes.texts() })

        ComposeNodes.click("Fill up preferences")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CandidateProfileAdapter.CandidateProfileTabs.PREFERENCES_TAB.ordinal, opened.getIntExtra("tabChoosen", -1))
        assertTrue(StartApp.waitUntil { !dialog.isAdded })
    }
}
