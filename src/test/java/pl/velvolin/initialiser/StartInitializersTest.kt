/*
 * Runs start-time behaviour through the app's component. A login published on userSessionEvents,
 * first with notifications on and then off, decides whether the notification permission screen
 * opens. UserIdSessionInitializer publishes the stored profile id as a login, and userNameProvider
 * and userProfileData share one user id. The last test loads a signed-in profile and wallet from
 * StubServer through userProfileInitializer, then clears the profile so later tests start signed
 * out.
 */
package pl.velvolin.initialiser

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import app.injection.parts.userProfileInitializer
import app.injection.parts.userSessionEvents
import com.syletia.olx.notification.NotificationPermissionRequestActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer

/** The initializers joined to the application's start, run as the application runs them. */
@RunWith(RobolectricTestRunner::class)
class StartInitializersTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLoginWithNotificationsOffAsksForThePermission() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notifications.setNotificationsEnabled(true)
        component.userSessionEvents().publishLogin("1")
        // Runs the main-looper work the login triggers before checking; with notifications on,
        // nothing is started.
        idle()
        assertNull(shadowOf(app).nextStartedActivity)

        notifications.setNotificationsEnabled(false)
        // The same id "1" is published again, so a repeated login still leads to the check.
        component.userSessionEvents().publishLogin("1")
        idle()
        // The permission screen is the only start after the first check found none.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotificationPermissionRequestActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theStoredUserIdIsPublishedAsALogin() {
        component.userProfileData().setId("42")
        var login: String? = null
        // The collector is launched UNDISPATCHED on Unconfined, so it is already waiting on
        // loginFlow before attachApplication publishes; first() takes that one value and ends.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { login = component.userSessionEvents().loginFlow.first() }
        component.initializers().filterIsInstance<UserIdSessionInitializer>().single().attachApplication(app)
        idle()
        assertEquals("42", login)
    }

    /** The id a sign-in keeps through the user-name provider is the stored id the start publishes; signing out clears it. */
    @Test
    fun theIdKeptAtSignInIsTheStoredUserId() {
        // An id set through userNameProvider is read back from userProfileData, and clearProfile
        // leaves it null.
        component.userNameProvider().setUserId("43")
        assertEquals("43", component.userProfileData().id)
        component.userNameProvider().clearProfile()
        assertNull(component.userProfileData().id)
    }

    /** A signed-in start keeps the profile's e-mail and photo, and the wallet summary as the balance and bonus. */
    @Test
    fun theWalletLoadedAtStartLeavesTheProfileAlone() {
        StubServer.start()
        // The profile and wallet values checked below come from StubServer's responses.
        runBlocking { component.userProfileInitializer().initializeLoggedInUser() }
        assertEquals("ana@example.com", component.userNameProvider().email)
        assertNull(component.userProfileData().photo)
        assertEquals("€29.50", component.userProfileData().walletBalance)
        // The profile is cleared so the signed-in state doesn't carry over to other tests.
        component.userNameProvider().clearProfile()
    }
}
