package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerApplicationDetails
import stubserver.StubServerCandidateApplications

/**
 * The candidate profile's applications page lists the candidate's applications from the server (moved to
 * src/test/java/com/syletia/jobs/candidateprofile/impl/profile/ui/applicationslist/ when the page is listed; until
 * the pager is in, it is hosted by an app activity, as the cancel dialog's test does).
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationsListFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() = component.credentialsManager().clearCredentials()

    @Test
    fun thePageListsTheCandidatesApplications() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        StubServerApplicationDetails.reset()
        // The row's status card and footer show the statuses JobApplicationStatus knows.
        StubServerCandidateApplications.applications.forEach { it.employerStatus = "MEETING_SCHEDULED" }
        component.credentialsManager().saveSignedIn("candidate")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ApplicationsListFragment.create()).commitNow()
        fun find(view: android.view.View): RecyclerView? = view as? RecyclerView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val list = find(activity.window.decorView) ?: error("no list on screen")
        for (attempt in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (list.adapter?.itemCount == 2) break
            Thread.sleep(2)
        }
        // Both applications are listed, the newest first: its ad's title shows in the first row.
        assertEquals(2, list.adapter?.itemCount)
        val texts = StartApp.texts(activity.window.decorView)
        assertTrue("texts on screen: $texts", texts.contains("Driver"))
    }
}
