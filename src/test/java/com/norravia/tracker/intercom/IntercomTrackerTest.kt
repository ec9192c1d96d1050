/*
 * Checks the Intercom tracker that the app starts through its initializers. Events are sent
 * through the app's tracker, and user sessions through its login and logout events. The tests then
 * poll Intercom.client(), whose loggedEvents and userId fields record what reached it. The last
 * test calls the parameter filter directly, with no app wiring.
 */
package com.norravia.tracker.intercom

import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.tracker2
import app.injection.parts.userSessionEvents
import io.intercom.android.sdk.Intercom
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer

/** The support-chat tracker that the application's initializers start: tracked events named in R.array.intercom_events reach Intercom. */
@RunWith(RobolectricTestRunner::class)
class IntercomTrackerTest {

    /**
     * Throws an AssertionError naming what was awaited when StartApp.waitUntil returns false. This
     * gives a readable timeout message instead of a bare assertion failure.
     */
    private fun until(what: String, done: () -> Boolean) {
        if (StartApp.waitUntil(Duration.ZERO, done)) return
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theAppStartsIntercomAndForwardsTheListedEvents() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        val tracker = (app.generatedComponent() as AppComponent).tracker2()
        // The same client object is read before and after the events, so it must record everything
        // sent to it.
        val client = Intercom.client()

        // One event that is not on the Intercom list and one that is, sent back to back.
        tracker.trackEvent("not_an_intercom_event", mapOf("source" to "test"))
        tracker.trackEvent("favourite_ad_click", mapOf("ad_id" to "1"))

        until("the listed event at Intercom") { "favourite_ad_click" in client.loggedEvents }
        // Checked only after the listed event has arrived. The listing of loggedEvents in the
        // message shows what did reach Intercom.
        assertFalse(client.loggedEvents.toString(), "not_an_intercom_event" in client.loggedEvents)
    }

    @Test
    fun aLoginIdentifiesTheUserAtIntercomAndALogoutForgetsIt() {
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        val events = (app.generatedComponent() as AppComponent).userSessionEvents()
        val client = Intercom.client()

        // The login is published as a session event, not made as a direct call to Intercom. This
        // checks that the tracker reacts to the app's session stream.
        events.publishLogin("user-1")
        until("the login at Intercom") { client.userId == "user-1" }
        events.publishLogout()
        until("the logout at Intercom") { client.userId == null }
        assertNull(client.userId)
    }

    @Test
    fun onlyWhitelistedNonNullParamsAreKept() {
        val context = RuntimeEnvironment.getApplication()
        // Key b maps to null, so it must be dropped even when no whitelist applies.
        val params = mapOf("a" to 1, "b" to null, "c" to 2)
        // An event with no whitelist (or an empty one) keeps every non-null parameter.
        assertEquals(mapOf("a" to 1, "c" to 2), params.filterEventParams(context, "some_event"))
    }
}
