/*
 * Waits until the app's ninjaDelegate reports Ninja ready, tracks an event through tracker2, then
 * builds and destroys a plain Activity so the batch is sent. It then looks for the event among the
 * Hydra batches that StubServerTrackingAndExperiments records. The local until helper turns a
 * false result from StartApp.waitUntil into an AssertionError naming what was awaited.
 */
package pl.velvolin.initialiser

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.ninjaDelegate
import app.injection.parts.tracker2
import com.solrarel.clm.clm_android_ninja_base.Ninja
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer
import stubserver.StubServerTrackingAndExperiments

/**
 * The trackers the application's initializers start: an event tracked through the app's tracker
 * reaches Hydra on the stand-in server once an activity ends (AppOpenTracker flushes Ninja then).
 */
@RunWith(RobolectricTestRunner::class)
class NinjaPlushLaquesisInitializerTest {

    private fun until(what: String, done: () -> Boolean) {
        if (StartApp.waitUntil(Duration.ZERO, done)) return
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun anEventTrackedThroughTheAppReachesTheServer() {
        StubServer.start()
        // Cleared after the server starts, so only batches sent from here on can match.
        StubServerTrackingAndExperiments.hydraBatches.clear()
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        val component = app.generatedComponent() as AppComponent
        // Ninja is started once Laquesis is ready or its wait (5 s) times out.
        until("Ninja to start") { component.ninjaDelegate().isReady }
        // If the check fails, the message shows the tracker keys.
        assertTrue(Ninja.getTrackers().keys.toString(), Ninja.getTrackers().isNotEmpty())

        component.tracker2().trackEvent("tracked_test_event", mapOf("source" to "test"))
        // The idle runs work the tracker posted to the main looper, and the short sleep leaves
        // time for work off the main thread to queue the event before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        Robolectric.buildActivity(Activity::class.java).setup().destroy()

        until("the event at the server") {
            // Both the stream and the event name must match, so batches of other streams or events
            // don't end the wait.
            StubServerTrackingAndExperiments.hydraBatches.any { it.stream == "event" && it.body.contains("tracked_test_event") }
        }
        val body = StubServerTrackingAndExperiments.hydraBatches.first { it.body.contains("tracked_test_event") }.body
        // The body is used as the failure message; the checks look for the extra "source"
        // parameter and for "platform", which the caller never passed.
        assertTrue(body, body.contains("\"source\"") && body.contains("platform"))
    }
}
