/*
 * Builds the public profile intent through IntentFactory and confirms that the package manager
 * resolves it to EmployerProfileActivity. It then launches the activity and polls the rendered
 * texts until the employer name and an offer title appear. The second offer title is checked in
 * that same snapshot. tearDown takes the stored controller through pause, stop and destroy and
 * drains the looper.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui

import android.app.Activity
import android.os.Looper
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

/** The employer's public profile, opened by IntentFactory's intent, shows the stand-in's employer and its offers. */
@RunWith(RobolectricTestRunner::class)
class EmployerProfileActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null until a test builds the activity. tearDown only acts on a controller that was set.
     */
    private var controller: ActivityController<EmployerProfileActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheEmployerWithItsOffers() {
        // Both the uuid form and the numeric id of employer 5001 go into the intent.
        val intent = IntentFactory.createEmployerProfileIntent(app, "employer-5001", "5001")
        // Resolving through the package manager checks that the intent targets the declared
        // activity, not just that the class can be built directly.
        assertEquals(EmployerProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(EmployerProfileActivity::class.java, intent).also { controller = it }.setup().get()

        val texts = waitFor(activity) { "Harbour Logistics" in it && "Delivery driver" in it }
        assertEquals(true, "Warehouse operator" in texts)
    }

    /**
     * Up to 200 rounds of 50 ms looper time plus 20 ms sleep. It returns the first accepted text
     * list and otherwise throws with the last texts seen.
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
