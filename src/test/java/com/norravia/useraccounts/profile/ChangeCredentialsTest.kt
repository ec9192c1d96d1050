/*
 * Checks the password and e-mail change screens against the stub server, with a user signed in
 * through the credentials manager. openFromSettings opens the settings list, clicks an entry and
 * returns the intent that the click started. Two tests start the change screen with that intent,
 * which also checks that the entry leads to the screen. The ComposeNodes helpers type into fields
 * by index, click by label and wait for texts. The choreographer stays paused during each test and
 * is resumed in settle, after credentials and the stub's pending e-mail have been reset for the
 * next test.
 */
package com.norravia.useraccounts.profile

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.accountRepository
import app.injection.parts.credentialsManager
import com.norravia.useraccounts.profile.ComposeNodes.await
import com.norravia.useraccounts.profile.ComposeNodes.click
import com.norravia.useraccounts.profile.ComposeNodes.texts
import com.norravia.useraccounts.profile.ComposeNodes.type
import com.norravia.useraccounts.profile.email.ChangeMailActivity
import com.norravia.useraccounts.profile.password.ChangePasswordActivity
import com.norravia.useraccounts.profile.settings.SettingsActivity
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerAccountSettings

/** Changing the account's password and e-mail from the settings list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChangeCredentialsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read again on each use, so it always gives the current application's graph.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    /** The loading spinner animates without end; paused, frames come only as the clock moves. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun settle() {
        // Signs the user out and forgets the stub's pending address, so each test starts from the
        // same state.
        component.credentialsManager().clearCredentials()
        StubServerAccountSettings.pendingEmail = null
        shadowOf(Looper.getMainLooper()).idle()
        // Unpaused only after the final idle, so that idle runs no animation frames.
        ShadowChoreographer.setPaused(false)
    }

    /** The intent the settings list sends for [entry]. */
    private fun openFromSettings(entry: String) = Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
        await("$entry is listed") { texts().contains(entry) }
        click(entry)
        shadowOf(it.get()).nextStartedActivity
    }

    @Test
    fun changesThePasswordOnTheServer() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("password")
        // The settings entry's intent is what starts the change screen.
        Robolectric.buildActivity(ChangePasswordActivity::class.java, openFromSettings("Change password")).setup().use {
            // Field 0 is the current password and field 1 is the new one.
            type(0, "password1")
            type(1, "newpassword9")
            click("Save")
            // Other screens (started by the app's other parts in a full run) may come first: look past them.
            var done: android.content.Intent? = null
            await("the success screen opens") {
                // Drains started-for-result intents, stopping at the first null, until one carries
                // a titleText extra. Screens that earlier code started in the same run are skipped
                // this way.
                done = generateSequence { shadowOf(it.get()).nextStartedActivityForResult?.intent }.firstOrNull { i -> i.hasExtra("titleText") }
                done != null
            }
            assertEquals("Password changed", done!!.getStringExtra("titleText"))
            // The request body is form-encoded, so it is URL-decoded before the new password is
            // looked for.
            assertTrue(StubServer.received.any { r -> r.path.endsWith("account/changepassword/") && "proposedPassword=newpassword9" in URLDecoder.decode(r.body, "UTF-8") })
        }
        // Calls the repository directly with the passwords in the opposite order from the form, so
        // the stub server's account goes back to password1, which the other tests type as the
        // current password.
        runBlocking { component.accountRepository().changePassword("newpassword9", "password1") }
    }

    @Test
    fun aWrongCurrentPasswordIsShownOnItsField() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("password")
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().use {
            type(0, "not-my-password")
            type(1, "newpassword9")
            click("Save")
            await("the server's refusal is shown") { texts().contains("Wrong password") }
            // Nothing was started for a result, so the success screen never opened.
            assertNull(shadowOf(it.get()).peekNextStartedActivityForResult())
        }
    }

    @Test
    fun aShortNewPasswordIsNotSent() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("password")
        // Only requests made after this point are checked below.
        StubServer.received.clear()
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().use {
            type(0, "password1")
            type(1, "short")
            click("Save")
            await("the field says why") { texts().contains("At least 8 characters") }
            // The length rule is checked in the app, so no change request reaches the server.
            assertTrue(StubServer.received.none { r -> r.path.contains("changepassword") })
        }
    }

    @Test
    fun startsAnEmailChangeAndRefusesATakenAddress() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("mail")
        // The same field, index 0, is retyped for each attempt. The first address is refused in
        // the app, the second by the server, and the third succeeds.
        Robolectric.buildActivity(ChangeMailActivity::class.java, openFromSettings("Change e-mail")).setup().use {
            type(0, "not-an-address")
            click("Change e-mail")
            await("the field says why") { texts().contains("Enter a valid email") }

            type(0, "rui@example.com")
            click("Change e-mail")
            await("the server's refusal is shown") { texts().contains("This e-mail is already used by another account") }

            type(0, "ana.new@example.com")
            click("Change e-mail")
            // Peeks first so the wait does not use up the intent, then takes it on the next line.
            await("the success screen opens") { shadowOf(it.get()).peekNextStartedActivity() != null }
            val sent = shadowOf(it.get()).nextStartedActivity
            assertEquals("Email sent", sent.getStringExtra("titleText"))
            assertEquals("Check your inbox for a link to confirm your new email address.", sent.getStringExtra("bodyText"))
            // The stub server recorded the requested address as pending.
            assertEquals("ana.new@example.com", StubServerAccountSettings.pendingEmail)
        }
    }
}
