/*
 * Launches the employer offers activity for employer 5001 and polls its rendered texts until both
 * of that employer's offer titles appear. It then checks that the search field's label is in the
 * same snapshot. The controller is kept in a field so tearDown can pause, stop and destroy the
 * activity and drain the looper after each test.
 */
package com.syletia.jobs.employerprofile.joboffers.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.StartApp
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

/** The employer's offers screen (the profile's see-all) lists the employer's offers from the stand-in, with the search and the filters. */
@RunWith(RobolectricTestRunner::class)
class EmployerJobOffersActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<EmployerJobOffersActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Safe calls leave tearDown a no-op when a test failed before building the activity.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheEmployersOffers() {
        // The explicit String? cast picks the String overload of putExtra, so employerLogo is
        // present with a null value.
        val intent = Intent(app, EmployerJobOffersActivity::class.java).putExtra("employerId", "5001").putExtra("employerLogo", null as String?)
        // The controller is stored before setup runs, so tearDown can reach the activity even if
        // setup or a later step throws.
        val activity = Robolectric.buildActivity(EmployerJobOffersActivity::class.java, intent).also { controller = it }.setup().get()

        val texts = waitFor(activity) { "Delivery driver" in it && "Warehouse operator" in it }
        assertEquals(true, "Search offers" in texts)
    }

    /**
     * Runs up to 200 rounds, each advancing the main looper's clock by 50 ms and then sleeping 20
     * ms of real time, which is at most 10 s of looper time and 4 s of sleep. It returns the first
     * text list that done accepts, and otherwise throws with the last texts seen.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartApp.texts(activity.window.decorView).let { if (done(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: " + StartApp.texts(activity.window.decorView))
    }
}
