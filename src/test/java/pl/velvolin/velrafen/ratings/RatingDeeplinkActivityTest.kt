/*
 * Signs in with saved credentials, waits until the profile fetch fills userSession's userId, then
 * opens RatingDeeplinkActivity with the "bratevo" link on StubServer. It checks that one of the
 * activities started is RatingDashboardActivity carrying that user id, and that the deep-link
 * screen finishes. settle clears the credentials and idles the main looper so the signed-in state
 * doesn't reach later tests.
 */
package pl.velvolin.velrafen.ratings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.userSession
import com.norravia.velrafen.ratings.ui.RatingDashboardActivity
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

/** The rating deep link (the rating push): a signed-in user's "bratevo" link opens the ratings dashboard. */
@RunWith(RobolectricTestRunner::class)
class RatingDeeplinkActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRatingLinkOpensTheUsersDashboardAndEnds() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("rt")
        // The user's id comes with the profile the sign-in fetches.
        StartApp.waitUntil(Duration.ZERO) { component.userSession().userId.isNotEmpty() }
        val userId = component.userSession().userId
        val uri = Uri.parse("${StubServer.baseUrl}bratevo")
        Robolectric.buildActivity(RatingDeeplinkActivity::class.java, Intent(app, RatingDeeplinkActivity::class.java).setData(uri)).setup().use { controller ->
            val shadow = shadowOf(controller.get())
            // generateSequence calls nextStartedActivity until it returns null, draining every
            // started intent; single then requires exactly one dashboard among them and ignores
            // the rest.
            val started = generateSequence { shadow.nextStartedActivity }.toList()
            val dashboard = started.single { it.component?.className == RatingDashboardActivity::class.java.name }
            // The extra must match the id read before the screen was opened.
            assertEquals(userId, dashboard.getStringExtra("user_id"))
            assertTrue(controller.get().isFinishing)
        }
    }
}
