/*
 * Opens FeedbackDeeplinkActivity with a StubServer deep link while the account saved in setUp is
 * signed in. With a feedback id, the screen fetches that feedback's seller form, opens
 * RatingsShutdownActivity and finishes. Without an id, it fetches nothing and finishes. A
 * signed-out user is sent to sign-in once and not again after a recreate.
 */
package pl.velvolin.velrafen.feedback

import android.content.Intent
import app.StartApp
import app.auth.credentials.saveSignedIn
import android.net.Uri
import android.os.Looper
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.velrafen.ui.shutdown.RatingsShutdownActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The feedback form's entry: the feedback deep link (as the developer settings and the feedback push open it). */
@RunWith(RobolectricTestRunner::class)
class FeedbackDeeplinkActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter reads the component again on each use.
     */
    private val credentials get() = ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager()

    @Before
    fun setUp() {
        StubServer.start()
        credentials.saveSignedIn("fb")
    }

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(uri: String) = Robolectric.buildActivity(
        FeedbackDeeplinkActivity::class.java,
        Intent(app, FeedbackDeeplinkActivity::class.java).setData(Uri.parse(uri)),
    ).setup()

    @Test
    fun aFeedbackTheServiceNoLongerTakesEndsOnTheShutdownScreen() {
        open("${StubServer.baseUrl}feedback?id=fb-42").use { controller ->
            val activity = shadowOf(controller.get())
            var next: Intent? = null
            // peekNextStartedActivity reads the earliest start without removing it, so each poll
            // sees that intent until it is the shutdown screen's.
            StartApp.waitUntil {
                next = activity.peekNextStartedActivity()?.takeIf { it.component?.className == RatingsShutdownActivity::class.java.name }
                next != null
            }
            assertNotNull("the shutdown screen is opened", next)
            // The fetch for id fb-42 goes to a path ending in /inputform/feedback/fb-42/seller.
            assertTrue(StubServer.received.any { it.path.endsWith("/inputform/feedback/fb-42/seller") })
            assertTrue(controller.get().isFinishing)
        }
    }

    @Test
    fun aLinkWithoutAFeedbackIdFetchesNothingAndEnds() {
        // The lambda counts again each time it is called; before is read first so requests already
        // in the shared StubServer.received don't count.
        val asked = { StubServer.received.count { it.path.contains("/inputform/feedback/") } }
        val before = asked()
        open("${StubServer.baseUrl}feedback").use { controller ->
            assertTrue(controller.get().isFinishing)
            // The count is unchanged, so no feedback request was sent.
            assertEquals(before, asked())
        }
    }

    @Test
    fun aRecreatedScreenDoesNotAskASignedOutUserToSignInAgain() {
        // Removes the credentials saved in setUp, so the link finds the user signed out.
        credentials.clearCredentials()
        open("${StubServer.baseUrl}feedback?id=fb-42").use { controller ->
            assertNotNull("the sign-in is opened", shadowOf(controller.get()).nextStartedActivity)
            // The sign-in intent was taken off the queue by nextStartedActivity, so a null after
            // recreate means the recreated screen started nothing new.
            controller.recreate()
            assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
        }
    }
}
