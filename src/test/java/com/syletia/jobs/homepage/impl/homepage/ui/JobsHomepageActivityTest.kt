package com.syletia.jobs.homepage.impl.homepage.ui

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.navigation.IntentFactory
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
import stubserver.StubServerPart12JobsHome
import java.time.Duration

/**
 * Job 60: the jobs homepage, opened by IntentFactory's intent as the app opens it, shows the
 * stand-in server's recommended job ads and the user's recent searches.
 */
@RunWith(RobolectricTestRunner::class)
class JobsHomepageActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<JobsHomepageActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
        StubServerPart12JobsHome.recentSearches.add("cook")
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubServerPart12JobsHome.reset()
    }

    @Test
    fun showsTheServersRecommendedAdsAndRecentSearches() {
        val intent = IntentFactory.createJobsHomepageIntent(app)
        assertEquals(JobsHomepageActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(JobsHomepageActivity::class.java, intent).also { controller = it }.setup().get()

        val texts = waitFor(activity) { "Delivery driver" in it }
        assertEquals(true, "Waiter in Lisbon" in texts)
        assertEquals(true, "cook" in texts)
    }

    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        StartApp.waitUntil { done(StartApp.texts(activity.window.decorView)) }
        StartApp.texts(activity.window.decorView).let { if (done(it)) return it }
        throw AssertionError("not shown: " + StartApp.texts(activity.window.decorView))
    }
}
