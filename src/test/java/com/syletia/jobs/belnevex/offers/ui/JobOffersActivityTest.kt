package com.syletia.jobs.belnevex.offers.ui

import android.os.Looper
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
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

/** The employer panel's offers list, opened by the account menu's employer item (IntentFactory's intent). */
@RunWith(RobolectricTestRunner::class)
class JobOffersActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<JobOffersActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubServerEmployerPanel.reset()
    }

    private fun open(): JobOffersActivity {
        val intent = IntentFactory.createBelneVexIntent(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(JobOffersActivity::class.java.name, resolved)
        return Robolectric.buildActivity(JobOffersActivity::class.java, intent).also { controller = it }.setup().get()
    }

    @Test
    fun opensWithTheCountOfTheEmployersSeedOffers() {
        open()
        // The filters sheet's button counts the offers the stand-in holds for the employer (three seed offers).
        ComposeNodes.await("the title and the offer count") { ComposeNodes.texts().let { "Your job offers" in it && "Show offers (3)" in it } }
        // The list shows the stand-in's seed offers by title, newest first (the third is below the fold).
        ComposeNodes.await("the seed offers") { ComposeNodes.texts().let { "Forklift driver" in it && "Delivery driver" in it } }
        // An offer's end reads as a date, not the service's ISO day (2027-02-28)
        ComposeNodes.await("the offer's end date") { "Valid until 28 Feb 2027" in ComposeNodes.texts() }
    }
}
