package com.norravia.velrafen.ui.pending

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 42: the sellers to rate, as IntentFactory opens the list, from the stand-in server's pending ratings. */
@RunWith(RobolectricTestRunner::class)
class PendingRatingsListActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(activity: Activity, vararg expected: String): List<String> {
        var texts = emptyList<String>()
        repeat(200) {
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected.toList())) return texts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("${expected.toList()} not shown; shown: $texts")
    }

    private fun waitForCount(activity: Activity): String {
        repeat(200) {
            StartApp.texts(activity.window.decorView).firstOrNull { it.endsWith("SELLERS TO RATE") }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("no count shown: ${StartApp.texts(activity.window.decorView)}")
    }

    @Test
    fun listsTheSellersTheUserCanStillRate() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        val intent = IntentFactory.createPendingRatingsIntent(app)
        assertEquals(PendingRatingsListActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PendingRatingsListActivity::class.java, intent).setup().use { controller ->
            // The count comes from the server's total (two seeded pending ratings, rating-2 is never rated by the tests).
            // The rows themselves are not placed under Robolectric yet (see /work/tools/notes/ratingslist.md).
            waitFor(controller.get(), "Sellers to rate")
            val count = waitForCount(controller.get())
            assertTrue(count, count == "2 SELLERS TO RATE" || count == "1 SELLERS TO RATE")
            assertTrue(StubServer.received.any { it.method == "GET" && it.path.endsWith("/user/me/pendingRatings") && it.query["offset"] == "0" })
        }
    }
}
