/*
 * Opens the pending ratings list for the signed-in user "ratings" through the intent IntentFactory
 * builds. It checks that a seller, the item, the days left and a Rate action appear, and that the
 * first page was requested. waitFor lays out the Compose roots on each poll before reading the
 * texts.
 */
package com.norravia.velrafen.ui.pending

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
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

/** The sellers to rate, as IntentFactory opens the list, from the stand-in server's pending ratings. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PendingRatingsListActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        // Signs out after each test so the saved user does not carry into the next.
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper and lays out the Compose roots (Robolectric draws none) until [expected] show. */
    private fun waitFor(activity: Activity, vararg expected: String): List<String> {
        var texts = emptyList<String>()
        if (StartApp.waitUntil { StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected.toList()) }) return texts
        throw AssertionError("${expected.toList()} not shown; shown: $texts")
    }

    @Test
    fun listsTheSellersTheUserCanStillRate() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        val intent = IntentFactory.createPendingRatingsIntent(app)
        // Confirms the manifest resolves this intent to PendingRatingsListActivity, since
        // buildActivity below would start the class even if it did not.
        assertEquals(PendingRatingsListActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PendingRatingsListActivity::class.java, intent).setup().use { controller ->
            // rating-2 stays pending in every test (RateSellerActivityTest rates rating-1).
            val texts = waitFor(controller.get(), "Sellers to rate", "Rui", "Cadeira de escritorio", "7 days left")
            assertTrue(texts.toString(), texts.contains("Rate"))
            // The first page is requested at offset 0 on the user/me path, the signed-in user's
            // list.
            assertTrue(StubServer.received.any { it.method == "GET" && it.path.endsWith("/user/me/pendingRatings") && it.query["offset"] == "0" })
        }
    }
}
