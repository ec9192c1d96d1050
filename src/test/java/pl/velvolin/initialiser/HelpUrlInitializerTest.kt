/*
 * Tests HelpUrlInitializer in three ways: the component's own instance against StubServer, and two
 * hand-built instances with unconfined dispatchers and in-memory repositories. In those
 * repositories fetchHelpUrlFor stores the request and fetchHelpUrl returns it. The hand-built
 * instances take the market "es", a locale and a fixed Date as the current time, so freshness
 * comes down to millisecond arithmetic. StubServer.received keeps requests from earlier calls, so
 * request counts are compared with a value read before the start, not with zero.
 */
package pl.velvolin.initialiser

import app.StartApp
import app.injection.AppComponent
import app.injection.parts.helpUrlRepository
import app.injection.parts.ratingApi
import com.norravia.velrafen.helpurls.HelpUrlRepository
import com.norravia.velrafen.helpurls.HelpUrlRequest
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.Dispatchers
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
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The start fetches the help pages of the user's language and keeps them for a day. */
@RunWith(RobolectricTestRunner::class)
class HelpUrlInitializerTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent
    /**
     * The app's real repository, read only by the first test; the other tests pass their own local
     * repositories instead.
     */
    private val repository = component.helpUrlRepository()

    @Before
    fun startServer() {
        // Started before each test so that both the component's initializer and
        // component.ratingApi() have a server to reach.
        StubServer.start()
    }

    /** Asked for another market than the app's, so that the app's own start doesn't count here. */
    private fun helpRequests() = StubServer.received.count { it.path == "/api/olx/es/help/help_urls" }

    @Test
    fun theStartKeepsTheHelpPagesOfTheUsersLanguage() {
        // The initializer is run directly here instead of being left to the app's start, and the
        // fetch it starts completes asynchronously.
        component.initializers().filterIsInstance<HelpUrlInitializer>().single().attachApplication(app)
        var kept: HelpUrlRequest? = null
        // Each poll reads the repository in runBlocking and stores the result in kept, and the
        // poll ends on the first non-null value; if none arrives, the null kept fails the
        // assertions below.
        StartApp.waitUntil(Duration.ZERO) { kept = runBlocking { repository.fetchHelpUrl() }; kept != null }
        assertEquals(StubServer.baseUrl + "help/contact/", kept?.contactUsUrl)
        assertEquals(StubServer.baseUrl + "help/delete-account/", kept?.deleteAccountUrl)
    }

    @Test
    fun pagesAreFetchedAgainOnlyAfterADay() {
        val now = 1_000_000_000L
        val repository = object : HelpUrlRepository {
            var kept: HelpUrlRequest? = null
            override suspend fun fetchHelpUrl() = kept
            override suspend fun fetchHelpUrlFor(request: HelpUrlRequest) { kept = request }
        }
        // With Dispatchers.Unconfined the initializer's coroutines start on the calling thread,
        // and the checks right after each start() rely on its work having run by then.
        fun start() = HelpUrlInitializer(
            AppCoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            component.ratingApi(), repository, "es", Locale("pt"), Date(now),
        ).attachApplication(app)

        // Stored exactly 86_400_000 ms (one day) before now, which still counts as fresh, so
        // start() sends no request and the kept URL stays.
        runBlocking { repository.fetchHelpUrlFor(HelpUrlRequest(now - 86_400_000L, "kept", "kept")) }
        val before = helpRequests()
        start()
        assertEquals(before, helpRequests())
        assertEquals("kept", runBlocking { repository.fetchHelpUrl() }?.contactUsUrl)

        // One millisecond older than a day (1_000_000_000 - 86_400_001 = 913_599_999), which is
        // past the limit, so start() asks the server once and stores the fetched pages with
        // fetchedAt equal to now.
        runBlocking { repository.fetchHelpUrlFor(HelpUrlRequest(now - 86_400_001L, "old", "old")) }
        start()
        assertEquals(before + 1, helpRequests())
        val fetched = runBlocking { repository.fetchHelpUrl() }
        // This is the contact URL the server returns for the pt locale passed to start().
        assertTrue(fetched!!.contactUsUrl.endsWith("/help/contacto/"))
        assertEquals(now, fetched.fetchedAt)
    }

    @Test
    fun aLanguageWithoutHelpPagesKeepsTheKeptPages() {
        val repository = object : HelpUrlRepository {
            // Its fetchedAt of 0L is far older than a day, so the initializer goes to fetch for
            // the de locale.
            var kept: HelpUrlRequest? = HelpUrlRequest(0L, "kept", "kept")
            override suspend fun fetchHelpUrl() = kept
            override suspend fun fetchHelpUrlFor(request: HelpUrlRequest) { kept = request }
        }
        // The thread's uncaught-exception handler is swapped so that anything the initializer's
        // coroutine lets escape is caught in thrown, and finally restores the old handler for
        // later tests.
        var thrown: Throwable? = null
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown = e }
        try {
            HelpUrlInitializer(
                AppCoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
                component.ratingApi(), repository, "es", Locale("de"), Date(1_000_000_000L),
            ).attachApplication(app)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // A null here means no exception reached the handler.
        assertEquals(null, thrown)
        assertEquals("kept", repository.kept?.contactUsUrl)
    }
}
