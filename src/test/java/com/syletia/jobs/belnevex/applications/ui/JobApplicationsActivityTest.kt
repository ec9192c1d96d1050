/*
 * Drives the offers list screen into the applications screen under Robolectric. It checks that
 * tapping an offer starts JobApplicationsActivity, and that the started screen lists only that
 * offer's applications. Each activity is built through a controller kept in a shared list.
 * tearDown destroys those controllers in reverse order and then resets StubServerEmployerPanel, so
 * the next test starts from the panel's seed data.
 */
package com.syletia.jobs.belnevex.applications.ui

import android.app.Activity
import android.os.Looper
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.belnevex.offers.ui.JobOffersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerEmployerPanel

/** Tapping an offer of the employer panel's offers list opens that offer's applications. */
@RunWith(RobolectricTestRunner::class)
class JobApplicationsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every activity built in the test is added here so tearDown can destroy it; the element type
     * covers any Activity subclass, so both screens fit in one list.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Reversed so the screen started last (the applications list) is destroyed before the
        // offers list that launched it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        // Runs main-looper work queued by the destroy calls before the panel data is reset.
        shadowOf(Looper.getMainLooper()).idle()
        StubServerEmployerPanel.reset()
    }

    @Test
    fun anOfferTappedInTheOffersListListsItsApplications() {
        // Adds an application to offer 7002, the offer the test then taps by title. This lets the
        // test tell its list apart from the seed applications of 7001.
        StubServerEmployerPanel.applications +=
            StubServerEmployerPanel.Application("8003", "7002", "Marta", "Silva", "2026-12-04", "NEW", false, "UNDEFINED")
        val offers = Robolectric.buildActivity(JobOffersActivity::class.java, IntentFactory.createBelneVexIntent(app))
            .also { controllers += it }.setup().get()
        ComposeNodes.await("the seed offers") { "Delivery driver" in ComposeNodes.texts() }

        ComposeNodes.click("Delivery driver")
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from here and built by hand two lines below.
        val started = shadowOf(offers).nextStartedActivity
        assertEquals(JobApplicationsActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(JobApplicationsActivity::class.java, started).also { controllers += it }.setup()

        // The offer's own application shows; another offer's (the seed ones of 7001) do not.
        ComposeNodes.await("the offer's application") { ComposeNodes.texts().let { "Applications" in it && "Marta Silva" in it } }
        assertEquals(false, "Ana Costa" in ComposeNodes.texts())
    }
}
