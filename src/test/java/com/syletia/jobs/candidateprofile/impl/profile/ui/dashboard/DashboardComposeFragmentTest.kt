/*
 * Drives the candidate profile activity on its first page through the compose tree, reading texts
 * and clicking by text via ComposeNodes. It then checks the effects on the stub server and the
 * ViewPager2. One test composes FillUpPreferencesCard alone in a plain ComponentActivity. The
 * @After step puts the recommendation switch and profile back and idles briefly, so work from one
 * test doesn't reach the next.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.viewpager2.widget.ViewPager2
import app.StartApp
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivity
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.FillUpPreferencesCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCandidateProfile
import stubserver.StubServerDashboardSwitch

/** The candidate profile opens on its dashboard page; its "turn off" sheet turns recommendations off on the stand-in; its profile card opens the profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp") // the whole list is composed: the button and the card sit below the profile cards
class DashboardComposeFragmentTest {

    @After
    fun reset() {
        StubServerDashboardSwitch.recommendationsEnabled = true
        StubServerCandidateProfile.reset()
        // idleFor advances 100 ms of looper time rather than only running pending tasks, so
        // delayed posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun theDashboardTurnsRecommendationsOff() {
        StubServer.start()
        StubServerCandidateProfile.reset()
        val intent = IntentFactory.createCandidateProfileTabIntent(RuntimeEnvironment.getApplication(), showPage = 0)
        Robolectric.buildActivity(CandidateProfileActivity::class.java, intent).setup().use {
            // Both texts must be present before clicking, so the click doesn't race the list's
            // composition.
            assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { "Turn off recommendations" in ComposeNodes.texts() && "Update settings" in ComposeNodes.texts() })
            ComposeNodes.click("Turn off recommendations")
            assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { "Turn off job recommendations?" in ComposeNodes.texts() })
            // The same label is clicked twice: first the dashboard button, then the sheet's
            // confirm, which the title wait above shows is open.
            ComposeNodes.click("Turn off recommendations")
            assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { "Turn on recommendations" in ComposeNodes.texts() })
            assertFalse(StubServerDashboardSwitch.recommendationsEnabled)
        }
    }

    @Test
    fun theProfileCardOpensTheProfileTab() {
        StubServer.start()
        StubServerCandidateProfile.reset()
        // A filled name and completeness give the card something to render; the wait expects both
        // names joined by a space.
        StubServerCandidateProfile.profile.apply { firstName = "Ana"; lastName = "Silva"; completeness = 40 }
        val intent = IntentFactory.createCandidateProfileTabIntent(RuntimeEnvironment.getApplication(), showPage = 0)
        Robolectric.buildActivity(CandidateProfileActivity::class.java, intent).setup().use {
            assertTrue("shown: ${ComposeNodes.texts()}", StartApp.waitUntil { ComposeNodes.texts().containsAll(listOf("Ana Silva", "Update profile")) })
            ComposeNodes.click("Update profile")
            // A local depth-first search for the first ViewPager2 under a view, returning null if
            // there is none.
            fun pager(v: View): ViewPager2? = v as? ViewPager2 ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
            assertTrue(StartApp.waitUntil { pager(it.get().window.decorView)?.currentItem == 1 })
        }
    }

    @Test
    fun theFillUpPreferencesCardIsNotDismissedByBeingShown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var dismissals = 0
        activity.setContent {
            OlxThemeAuto {
                FillUpPreferencesCard(
                    null, null, emptyList(), showLocation = true, showOccupation = true, isCollapsed = false, isApplyForm = false,
                    isCloseHidden = false, openLocationChooserAction = {}, openAddOccupationAction = {}, onDismissAction = { dismissals++ },
                )
            }
        }
        // Idling runs composition and any effects it launches; a dismissal fired from them would
        // bump the counter.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, dismissals)
    }
}
