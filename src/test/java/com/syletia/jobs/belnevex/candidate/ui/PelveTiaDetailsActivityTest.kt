package com.syletia.jobs.belnevex.candidate.ui

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.StartApp
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsActivity
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferStatus
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerCandidateDetails
import stubserver.StubServerEmployerPanel

/** Tapping an application in the employer panel's applications list opens the candidate's details (drawn, with their buttons below). */
@RunWith(RobolectricTestRunner::class)
class PelveTiaDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val offer = JobOffer(
        "7001", "Warehouse operator", "2027-01-31", "Lisbon", null, JobOfferStatus.ACTIVE, false,
        JobOfferTrackingParams(7001, 1, "Jobs", 2, "Logistics", 2, null, "Lisbon"),
    )

    @Before
    fun setUp() {
        StubServer.start()
        // A phone is in touch mode once tapped; out of it, the details view's clearFocus (run on every
        // composition while the note sheet is hidden) has the window hand focus straight back, again and again.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        StubServerEmployerPanel.reset()
        StubServerCandidateDetails.reset()
    }

    /** ComposeNodes.await, up to 1,600 rounds. */
    private fun await(what: String, done: () -> Boolean) {
        repeat(7) {
            try {
                ComposeNodes.await(what, done)
                return
            } catch (_: AssertionError) {
            }
        }
        ComposeNodes.await(what, done)
    }

    @Test
    fun anApplicationTappedInTheListShowsItsCandidate() {
        val list = Robolectric.buildActivity(JobApplicationsActivity::class.java, JobApplicationsActivity.createIntent(app, offer))
            .also { controllers += it }.setup().get()
        await("the offer's applications") { "Ana Costa" in ComposeNodes.texts() }

        ComposeNodes.click("Ana Costa")
        val started = shadowOf(list).nextStartedActivity
        assertEquals(PelveTiaDetailsActivity::class.java.name, started.component!!.className)
        val details = Robolectric.buildActivity(PelveTiaDetailsActivity::class.java, started).also { controllers += it }.setup().get()

        // The candidate's contact from the server, and the application now read there.
        await("the candidate's details") { ComposeNodes.texts().let { "ana.costa@example.com" in it && "+351 912 345 678" in it } }
        assertEquals(true, StubServerEmployerPanel.applications.first { it.id == "8001" }.read)
        // The details are laid out above the buttons, and "Open chat" has its column's width (one line).
        val nodes = StartApp.nodes(details.window.decorView)
        assertTrue(nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "DateDetails" }.boundsInRoot.height > 0f)
        val chat = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Open chat" } == true }
        val layout = mutableListOf<TextLayoutResult>().also { chat.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertEquals(1, layout.single().lineCount)
    }
}
