/*
 * Shows the application-sent dialog over an activity and reads its Compose content through
 * ComposeNodes. With one recommendation seeded on the server, the test expects the ad's title and
 * a Show more (1) button. That button must start an activity carrying exactly that ad and then
 * dismiss the dialog. With nothing seeded, the test expects a preferences prompt whose click
 * starts an activity on the preferences tab. Recommendations are kept in a map on the server
 * object, so reset clears it after each test and the empty case starts empty.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations

import app.StartApp
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.common.jobad.models.RecommendedAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerClosedAdsAndRecommendations

/**
 * The apply form's "application sent" dialog (nothing in the tree opens it; shown over an app activity) lists the
 * candidate's matched job ads and opens the candidate profile with them; with none it asks for preferences instead.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyFormSentMatchedAdsDialogFragmentTest {

    @After
    fun reset() = StubServerClosedAdsAndRecommendations.recommendations.clear()

    /**
     * Starts the server before building the activity and showing the dialog. It returns both, so a
     * test can read the activity's started intents and whether the dialog is still added.
     */
    private fun showDialog(): Pair<FundsExplanationActivity, ApplyFormSentMatchedAdsDialogFragment> {
        StubServer.start()
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        return activity to ApplyFormSentMatchedAdsDialogFragment().also { it.show(activity.supportFragmentManager, null) }
    }

    @Test
    fun theMatchedAdsOpenTheProfileWithThem() {
        // The key is the ad id and the value its title. The button label the test waits for counts
        // this single entry.
        StubServerClosedAdsAndRecommendations.recommendations["5103"] = "Line cook"
        val (activity, dialog) = showDialog()
        // The result of waitUntil is what gets asserted. The message lists the texts on screen, so
        // a timeout shows what was rendered instead.
        assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { ComposeNodes.texts().containsAll(listOf("Line cook", "Show more (1)")) })

        ComposeNodes.click("Show more (1)")
        // nextStartedActivity hands over the recorded start intent. Its recommendations extra must
        // be a parcelable list of exactly one ad with id 5103, or single throws.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("5103", opened.getParcelableArrayListExtra<RecommendedAd>("recommendations")!!.single().adId)
        // Waits for the dialog to detach after it has started the profile.
        assertTrue(StartApp.waitUntil { !dialog.isAdded })
    }

    @Test
    fun withoutMatchedAdsItOpensThePreferences() {
        val (activity, _) = showDialog()
        assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { "Fill up preferences" in ComposeNodes.texts() })

        ComposeNodes.click("Fill up preferences")
        // The tab arrives as its ordinal under the tabChoosen key. The default of -1 matches no
        // ordinal, so a missing extra fails the comparison.
        assertEquals(CandidateProfileAdapter.CandidateProfileTabs.PREFERENCES_TAB.ordinal, shadowOf(activity).nextStartedActivity.getIntExtra("tabChoosen", -1))
    }
}
