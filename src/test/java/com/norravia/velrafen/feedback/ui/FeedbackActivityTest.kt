/*
 * Runs the transaction feedback form end to end against StubServer, signed in as user 1.
 * openFromLink opens FeedbackDeeplinkActivity on a feedback link, waits for the FeedbackActivity
 * intent it starts and launches that. page, click and rate then act on whichever fragment is
 * currently resumed with a view, so each call sees the page the previous click led to. After each
 * test, the rating dashboard's reviews and the pending feedback list are reset to the copies taken
 * when the test instance was built.
 */
package com.norravia.velrafen.feedback.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.SeekBar
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.userProfileData
import com.fixeads.olxportugal.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.velvolin.velrafen.feedback.FeedbackDeeplinkActivity
import stubserver.StubServer
import stubserver.StubServerRatingDashboard
import stubserver.StubServerTransactionFeedback

/** The transaction feedback form, as the feedback deep link opens it (FeedbackDeeplinkActivity -> FeedbackHelperImpl). */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    /** What the stand-in holds before a test; a sent feedback changes it (a review, one less pending). */
    private val reviews = StubServerRatingDashboard.reviews.toList()
    private val pendingBefore = StubServerTransactionFeedback.pending.toList()

    @Before
    fun setUp() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("buyer")
        // User id 1 is the id the sent feedback's path must carry, /user/1/feedback.
        component.userProfileData().setId("1")
    }

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        // Cleared and refilled from the snapshots, so entries a test added are removed and removed
        // ones return.
        StubServerRatingDashboard.reviews.apply { clear(); addAll(reviews) }
        StubServerTransactionFeedback.pending.apply { clear(); addAll(pendingBefore) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        StartApp.waitUntil(done = done)
    }

    /** Opens the feedback link and follows it to the form it starts. */
    private fun openFromLink(feedbackId: String): ActivityController<FeedbackActivity> {
        val link = Robolectric.buildActivity(
            FeedbackDeeplinkActivity::class.java,
            Intent(app, FeedbackDeeplinkActivity::class.java).setData(Uri.parse("${StubServer.baseUrl}feedback?id=$feedbackId")),
        ).setup()
        var form: Intent? = null
        idleUntil {
            // Intents for other activities are consumed and dropped; the elvis keeps a form
            // already found, since a later poll returns null or another intent.
            form = shadowOf(link.get()).nextStartedActivity?.takeIf { it.component?.className == FeedbackActivity::class.java.name } ?: form
            form != null
        }
        // The link activity is closed once the form intent is taken; a null form fails the
        // assertion before anything is launched.
        link.close()
        assertNotNull("the link opens the feedback form", form)
        return Robolectric.buildActivity(FeedbackActivity::class.java, form).setup()
    }

    private fun page(activity: FeedbackActivity): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the last click's fragment transaction run; first throws if no fragment
        // is resumed with a view.
        return activity.supportFragmentManager.fragments.first { it.isResumed && it.view != null }
    }

    private fun click(activity: FeedbackActivity, id: Int) = page(activity).requireView().findViewById<Button>(id).performClick()

    private fun rate(activity: FeedbackActivity, position: Int) {
        // Sets the SeekBar position directly; in the first test, position 2 shows Great and is
        // sent as rating 3.
        page(activity).requireView().findViewById<SeekBar>(R.id.ratingSlider).progress = position
    }

    private fun pending(id: String) = StubServerTransactionFeedback.pending.any { it.feedbackId == id }

    @Test
    fun aBuyerRatesTheDealAndTheFeedbackReachesTheServer() {
        openFromLink("fb-7").use { controller ->
            val activity = controller.get()
            assertEquals("How was your deal with Rui Costa?", page(activity).requireView().findViewById<TextView>(R.id.titleView).text.toString())
            click(activity, R.id.rateExperienceButton)
            click(activity, R.id.boughtButton)
            click(activity, R.id.nextButton)
            rate(activity, 2)
            assertEquals("Great", page(activity).requireView().findViewById<TextView>(R.id.ratingText).text.toString())
            click(activity, R.id.nextButton)
            page(activity).requireView().findViewById<EditText>(R.id.textInputField).setText("Friendly and quick")
            click(activity, R.id.nextButton)

            // Posted values are compared by their string form, in which strings keep their quotes
            // and numbers and booleans do not; the wait ends on the first post for fb-7.
            idleUntil { StubServerTransactionFeedback.posted.any { it["feedbackId"].toString() == "\"fb-7\"" } }
            // last takes the most recent post for fb-7 if there are several.
            val sent = StubServerTransactionFeedback.posted.last { it["feedbackId"].toString() == "\"fb-7\"" }
            assertEquals("3", sent["rating"].toString())
            assertEquals("\"Friendly and quick\"", sent["feedbackText"].toString())
            assertEquals("true", sent["itemBought"].toString())
            assertEquals("1001", sent["sellerId"].toString())
            assertTrue(StubServer.received.any { it.method == "POST" && it.path.endsWith("/user/1/feedback") })
            // A sent feedback also removes fb-7 from the pending list and moves the form to its
            // summary page.
            assertFalse("the feedback is no longer pending", pending("fb-7"))
            assertEquals(FeedbackPageType.Summary, activity.getCurrentPageType())
        }
    }

    @Test
    fun aBadRatingNeedsFiveWordsBeforeItCanBeSent() {
        openFromLink("fb-8").use { controller ->
            val activity = controller.get()
            click(activity, R.id.rateExperienceButton)
            click(activity, R.id.unboughtButton)
            click(activity, R.id.nextButton)
            // Slider position 0; with it, whether the send button is enabled below depends on the
            // word count.
            rate(activity, 0)
            click(activity, R.id.nextButton)
            val view = page(activity).requireView()
            val send = view.findViewById<Button>(R.id.nextButton)
            view.findViewById<EditText>(R.id.textInputField).setText("slow and rude seller")
            // Four words leave the send button disabled; one more word, five in all, enables it.
            assertFalse("four words are too few", send.isEnabled)
            view.findViewById<EditText>(R.id.textInputField).setText("slow and very rude seller")
            assertTrue(send.isEnabled)
            // Nothing was clicked after the text was entered, so fb-8 is still pending.
            assertTrue("nothing is sent before the summary", pending("fb-8"))
        }
    }
}
