/*
 * Makes one call through the injected user API and one through the delivery service API against
 * the stub server, then reads the headers the server received for each. Both must carry the
 * platform, accept and user agent headers and a language.
 */
package app.injection.parts

import app.injection.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer

/** The app's REST calls, built by NetworkModule's providers, name the app, its language and platform. */
@RunWith(RobolectricTestRunner::class)
class AppRestClientTest {

    private val component = (RuntimeEnvironment.getApplication() as TablicaApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        // The stub server keeps requests from earlier calls; clearing it lets single() find
        // exactly one request per path.
        StubServer.start()
        StubServer.received.clear()
    }

    /**
     * Header names are lowercased so the checks do not depend on how the client cased them;
     * single() fails if no request, or more than one, matches the path.
     */
    private fun headersOf(path: String) = StubServer.received.single { it.path.endsWith(path) }.headers.mapKeys { it.key.lowercase() }

    @Test
    fun theSharedRetrofitAndTheDeliveryServiceSendTheAppsHeaders() {
        // Only the sent request matters here, so runCatching ignores any failure of the answer or
        // of its parsing.
        runBlocking { runCatching { component.userApi().getStartupConfiguration() } }
        runCatching { component.lanvoMexApi().loadSeller("1") }
        for (headers in listOf(headersOf("startup-configuration"), headersOf("/payment/user/1/seller"))) {
            assertEquals("android", headers["x-platform-type"])
            assertEquals("application/json", headers["accept"])
            // The user agent must equal the one that the component's own provider builds.
            assertEquals(component.userAgentProvider().userAgent(), headers["user-agent"])
            assertTrue(headers["accept-language"].orEmpty().isNotEmpty())
        }
    }
}
