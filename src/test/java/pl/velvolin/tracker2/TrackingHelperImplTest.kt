/*
 * Runs two tracking checks. First, deliveryTracker().trackDismiss() reaches Hydra through the
 * running Ninja, with default parameters added to its batch. Second, TrackingScope's step-two
 * purchase event fills touch_point_button with "default" only when the parameters carry none. The
 * first check follows the same order as the app-start Ninja test: wait for ninjaDelegate, track,
 * idle and sleep, then build and destroy an activity before polling hydraBatches.
 */
package pl.velvolin.tracker2

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.deliveryTracker
import app.injection.parts.ninjaDelegate
import com.norravia.common.util.TrackingHelperParameters
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import tracking.TrackingScope

/** The packages screens' tracking helper (tracker2) on the app's tracker and Hydra. */
@RunWith(RobolectricTestRunner::class)
class TrackingHelperImplTest {

    private fun until(what: String, done: () -> Boolean) {
        if (StartApp.waitUntil(Duration.ZERO, done)) return
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun anEventWithDefaultParamsReachesHydra() {
        StubServer.start()
        StubServerTrackingAndExperiments.hydraBatches.clear()
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        val component = app.generatedComponent() as AppComponent
        until("Ninja to start") { component.ninjaDelegate().isReady }

        component.deliveryTracker().trackDismiss()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        Robolectric.buildActivity(Activity::class.java).setup().destroy()

        until("the event at the server") {
            // trackDismiss is found in a batch by the event name active_packages_show_all_click.
            StubServerTrackingAndExperiments.hydraBatches.any { it.body.contains("active_packages_show_all_click") }
        }
        val body = StubServerTrackingAndExperiments.hydraBatches.first { it.body.contains("active_packages_show_all_click") }.body
        // None of these parameters are passed by trackDismiss, so their presence shows the
        // defaults were added.
        assertTrue(body, body.contains("user_status") && body.contains("session_id") && body.contains("platform"))
    }

    @Test
    fun stepTwoFallsBackToTheDefaultTouchPointOnlyWithoutAButton() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The same params object is used for both scopes: plain is tracked before touchPointButton
        // is set and chosen after, and each scope keeps its own params, so setting the button
        // later leaves plain at "default".
        val params = TrackingHelperParameters()
        val plain = TrackingScope(app).apply { trackBuyPackageStep2Event(params) }
        params.touchPointButton = "search_bar"
        val chosen = TrackingScope(app).apply { trackBuyPackageStep2Event(params) }

        assertEquals("default", plain.params["touch_point_button"])
        assertEquals("search_bar", chosen.params["touch_point_button"])
        // The step-two event is tracked with event type "pv".
        assertEquals("pv", chosen.eventType)
    }
}
