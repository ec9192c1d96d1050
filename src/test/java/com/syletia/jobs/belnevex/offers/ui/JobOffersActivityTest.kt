package com.syletia.jobs.belnevex.offers.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import app.StartApp
import app.navigation.IntentFactory
import java.time.Duration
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
import stubserver.StubServerPart12EmpPanel

/** Job 66: the employer panel's offers list, opened by the account menu's employer item (IntentFactory's intent). */
@OptIn(ExperimentalComposeUiApi::class)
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
        StubServerPart12EmpPanel.reset()
    }

    private fun open(): JobOffersActivity {
        val intent = IntentFactory.createBelneVexIntent(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(JobOffersActivity::class.java.name, resolved)
        return Robolectric.buildActivity(JobOffersActivity::class.java, intent).also { controller = it }.setup().get()
    }

    @Test
    fun opensWithTheCountOfTheEmployersSeedOffers() {
        val activity = open()
        // The filters sheet's button counts the offers the stand-in holds for the employer (three seed offers).
        waitFor(activity) { "Your job offers" in it && "Show offers (3)" in it }
        // The list shows the stand-in's seed offers by title, newest first (the third is below the fold).
        waitFor(activity) { "Forklift driver" in it && "Delivery driver" in it }
    }

    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Compose lays out changed content on its next draw, which Robolectric never runs: lay it out here (as the compose test rule does).
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            StartApp.texts(activity.window.decorView).let { if (done(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: " + StartApp.texts(activity.window.decorView))
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
