package pl.velvolin.app.userads.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/**
 * A link to a user's ads: the user's profile is fetched from the server and the user-ads
 * screen of the right kind (private or business) opens in its place.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkUserAdsActivityTest {

    @Before
    fun setUp() {
        StubServer.start()
        // The loading spinner animates without end; paused, the Choreographer gives frames only
        // as the test moves the clock on, so idling finishes.
        ShadowChoreographer.setPaused(true)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's loading animation never ends and always has a frame pending: close it and let
        // that frame come, or Compose's main dispatcher waits for it past this test and later screens
        // in this JVM never draw again. Unpaused, frames asked for while closing come at once.
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen as the user-ads link does (AdFactories) and waits for the next screen. */
    private fun open(userId: String): Pair<Activity, Intent?> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeeplinkUserAdsActivity::class.java)
            .putExtra("userId", userId)
        val activity = Robolectric.buildActivity(DeeplinkUserAdsActivity::class.java, intent).setup().also { opened += it }.get()
        var next: Intent? = shadowOf(activity).nextStartedActivity
        StartApp.waitUntil(Duration.ofMillis(100)) { next = next ?: shadowOf(activity).nextStartedActivity; next != null }
        return activity to next
    }

    @Test
    fun privateUserOpensUserAds() {
        val (activity, next) = open("1001")
        assertEquals("com.norravia.userads.open", next?.action)
        assertEquals("1001", next?.getStringExtra("userId"))
        assertEquals("user-1001", next?.getStringExtra("userUUID"))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun businessPageOpensBusinessUserAds() {
        assertEquals("com.norravia.businessuserads.open", open("1002").second?.action)
    }

    @Test
    fun unknownUserStaysOnTheErrorScreen() {
        val (activity, next) = open("999")
        assertNull(next)
        assertFalse(activity.isFinishing)
        assertTrue(StubServer.received.any { it.path.endsWith("/users/999/") })
    }
}
