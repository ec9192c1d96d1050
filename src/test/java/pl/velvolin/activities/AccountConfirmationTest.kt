package pl.velvolin.activities

import android.app.Activity
import android.os.Looper
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerAccountConfirmation

/**
 * The links that confirm a password change, an e-mail change and an account
 * deletion open their screens, which confirm on the server and show the outcome.
 */
@RunWith(RobolectricTestRunner::class)
class AccountConfirmationTest {

    @Before
    fun setUp() {
        // The loading screen's indicator animates without end; paused, frames come as the clock moves.
        ShadowChoreographer.setPaused(true)
        StubServer.start()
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

    /** Starts the screen the way the deep link does (its start(), from the link's activity) and waits for [text] on it. */
    private fun <A : Activity> open(type: Class<A>, start: (Activity) -> Unit, text: String): List<String> {
        val linkActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(linkActivity)
        val intent = shadowOf(linkActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
        var texts = emptyList<String>()
        StartApp.waitUntil(Duration.ofMillis(100)) { texts = StartApp.texts(activity.window.decorView); text in texts }
        return texts
    }

    @Test
    fun passwordLinkConfirmsTheChange() {
        StubServerAccountConfirmation.confirmations["/account/confirm/password/p1"] = false
        val texts = open(PasswordChangedActivity::class.java, {
            PasswordChangedActivity.start(it, StubServer.baseUrl + "account/confirm/password/p1")
        }, "Account confirmed")
        assertTrue(texts.toString(), "Account confirmed" in texts)
        assertEquals(true, StubServerAccountConfirmation.confirmations["/account/confirm/password/p1"])
    }

    @Test
    fun emailLinkConfirmsTheNewAddress() {
        StubServerAccountConfirmation.confirmations["/account/confirm/email/e1"] = false
        val texts = open(EmailChangedActivity::class.java, {
            EmailChangedActivity.start(it, StubServer.baseUrl + "account/confirm/email/e1")
        }, "E-mail changed")
        assertTrue(texts.toString(), "E-mail changed" in texts)
    }

    @Test
    fun unknownLinkShowsRetry() {
        val texts = open(EmailChangedActivity::class.java, {
            EmailChangedActivity.start(it, StubServer.baseUrl + "account/confirm/email/unknown")
        }, "Try again")
        assertTrue(texts.toString(), "Try again" in texts)
    }

    @Test
    fun deletionLinkDeletesTheAccount() {
        StubServerAccountConfirmation.pendingDeletions += "h1"
        val texts = open(ConfirmAccountDeleteActivity::class.java, {
            ConfirmAccountDeleteActivity.start(it, "h1")
        }, "Your account has been deleted.")
        assertTrue(texts.toString(), "Your account has been deleted." in texts)
        assertTrue("h1" in StubServerAccountConfirmation.deletedAccounts)
    }

    @Test
    fun deletionWithAnInvalidHashShowsTheError() {
        val text = "Your account could not be deleted. Please try again."
        val texts = open(ConfirmAccountDeleteActivity::class.java, {
            ConfirmAccountDeleteActivity.start(it, "nope")
        }, text)
        assertTrue(texts.toString(), text in texts)
    }
}
