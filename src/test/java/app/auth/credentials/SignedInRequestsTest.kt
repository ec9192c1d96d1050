package app.auth.credentials

import android.net.Uri
import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.apiClient
import app.injection.parts.credentialsManager
import app.injection.parts.userProfileRepository
import app.injection.parts.userSession
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer
import stubserver.StubServerTokenGrants

/**
 * Signed in through the login screen, the app's requests carry the token the accounts service
 * issued (CredentialsInterceptor), and an expired token is refreshed at its token endpoint, also
 * when a request was refused (401) for want of it (ExchangeAuthorization). Signed out, they go as
 * the anonymous user, who is not signed in.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInRequestsTest {
    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        StubServerTokenGrants.refreshOutages = 0
    }

    /** Signs in as LoginActivityTest does: the sign-in page's code comes back to the login screen. */
    private fun signIn() {
        signInThroughLogin()
        assertTrue(component.userSession().isLoggedIn())
    }

    /** Waits until the app's own start and sign-in requests are over (nothing new for a second). */
    private fun settle() {
        var seen = -1
        repeat(20) {
            if (StubServer.received.size == seen) return
            seen = StubServer.received.size
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(500)
        }
    }

    private fun profileRequests() = StubServer.received.filter { it.method == "GET" && it.path.endsWith("/users/me/") }

    @Test
    fun signedInRequestCarriesTheIssuedToken() {
        signIn()
        settle()
        val before = profileRequests().size

        runBlocking { component.userProfileRepository().fetchUserProfile() }

        val sent = profileRequests().drop(before)
        assertEquals(listOf("Bearer ${component.userSession().getSessionToken()}"), sent.map { it.headers["Authorization"] })
    }

    @Test
    fun aRequestToAnotherHostCarriesNoToken() {
        signIn()
        settle()
        val before = profileRequests().size

        component.apiClient().newCall(Request.Builder().url("http://localhost:${StubServer.port}/users/me/").build()).execute().close()

        assertEquals(listOf(null), profileRequests().drop(before).map { it.headers["Authorization"] })
    }

    @Test
    fun refusedRequestIsSentAgainWithTheRefreshedToken() {
        signIn()
        settle()
        // An hour later the token has expired, and the token endpoint is down for the first refresh.
        val old = component.credentialsManager().getCredentials()
        component.credentialsManager().saveCredentials(old.copy(acquiredTimestamp = old.acquiredTimestamp - 3_600_000))
        StubServerTokenGrants.refreshOutages = 1
        val before = profileRequests().size

        runBlocking { component.userProfileRepository().fetchUserProfile() }

        val fresh = component.credentialsManager().getCredentials()
        assertNotEquals(old.accessToken, fresh.accessToken)
        assertTrue(component.userSession().isLoggedIn())
        val sent = profileRequests().drop(before).map { it.headers["Authorization"] }
        assertTrue("sent: $sent", null in sent)
        assertEquals("Bearer ${fresh.accessToken}", sent.last())
        assertTrue(StubServer.received.any { it.path.endsWith("/oauth2/token") && "refresh_token=${old.refreshToken}" in Uri.decode(it.body) })
    }

    @Test
    fun signedOutRequestsGoAsTheAnonymousUserWhoIsNotSignedIn() {
        settle()
        component.credentialsManager().clearCredentials()
        val before = StubServer.received.size

        runBlocking { component.userProfileRepository().fetchUserProfile() }

        val sent = StubServer.received.drop(before)
        assertTrue(sent.any { it.path.endsWith("/oauth2/token") && "grant_type=device" in it.body })
        assertTrue(sent.last { it.path.endsWith("/users/me/") }.headers["Authorization"]!!.startsWith("Bearer anonymous-"))
        assertFalse(component.userSession().isLoggedIn())
    }
}
