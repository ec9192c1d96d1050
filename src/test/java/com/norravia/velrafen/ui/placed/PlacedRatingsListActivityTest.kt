package com.norravia.velrafen.ui.placed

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 42: the ratings the user gave, as IntentFactory opens the list. */
@RunWith(RobolectricTestRunner::class)
class PlacedRatingsListActivityTest {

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

    @Test
    fun countsTheRatingsTheUserGave() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        val intent = IntentFactory.createPlacedRatingsIntent(app)
        assertEquals(PlacedRatingsListActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PlacedRatingsListActivity::class.java, intent).setup().use { controller ->
            // The header counts the server's placed ratings (one seeded); the rows themselves are not placed under
            // Robolectric yet (see /work/tools/notes/ratingslist.md).
            waitFor(controller.get(), "Your ratings", "1 RATINGS")
        }
        assertEquals(true, StubServer.received.any { it.method == "GET" && it.path.endsWith("/user/me/placedRatings") && it.query["offset"] == "0" })
    }
}
