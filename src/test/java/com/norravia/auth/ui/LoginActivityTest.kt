package com.norravia.auth.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import app.drawable.StringResources
import app.injection.AppComponent
import app.injection.parts.userNameProvider
import app.injection.parts.userSession
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer
import stubserver.StubServerAuthorizationCodes

/**
 * Login: the login screen opens the sign-in page with a PKCE challenge; the page's
 * redirect brings the authorization code back, which the app exchanges at the token endpoint (the
 * stand-in server) for the user's tokens, and the user is then logged in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** Opens the login screen as the welcome screen does; it opens the sign-in page at once. */
    private fun openLogin(): Pair<ActivityController<LoginActivity>, Uri> {
        val controller = Robolectric.buildActivity(LoginActivity::class.java, IntentFactory.createLoginIntent(app)).setup()
        return controller to shadowOf(controller.get()).nextStartedActivity.data!!
    }

    /** The browser, over the screen, hands [redirect] back to it; waits for the screen to close. */
    private fun returnFromBrowser(controller: ActivityController<LoginActivity>, redirect: String): Activity {
        controller.pause().stop().restart()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        StartApp.waitUntil(Duration.ofMillis(100)) { controller.get().isFinishing }
        return controller.get()
    }

    @Test
    fun signInPageRedirectLogsTheUserIn() {
        val (controller, page) = openLogin()
        assertEquals("/oauth2/authorize", page.path)
        assertEquals("marketplaceapp://marketplace.example/login", page.getQueryParameter("redirect_uri"))
        // The user signs in on the page, which issues a code for the page's PKCE challenge.
        val code = StubServerAuthorizationCodes.issueCode(page.getQueryParameter("code_challenge")!!)

        val activity = returnFromBrowser(controller, "marketplaceapp://marketplace.example/login?code=$code")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(component.userSession().isLoggedIn())
        assertTrue(component.userSession().getSessionToken()!!.startsWith("access-"))
        // The signed-in user's profile is kept.
        assertEquals("1", component.userNameProvider().getUserId())
        assertEquals("Ana Silva", component.userNameProvider().getUserName())
        // The next sign-in has a PKCE pair of its own.
        assertNotEquals(page.getQueryParameter("code_challenge"), openLogin().second.getQueryParameter("code_challenge"))
    }

    @Test
    fun refusedCodeLeavesTheUserLoggedOut() {
        val (controller, _) = openLogin()

        val activity = returnFromBrowser(controller, "marketplaceapp://marketplace.example/login?code=never-issued")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(app.getString(StringResources.error_title_server_issue), ShadowToast.getTextOfLatestToast())
        assertFalse(component.userSession().isLoggedIn())
    }
}
