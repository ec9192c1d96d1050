/*
 * Signs a user in and clears the server's observed searches around each test. Each test builds
 * SearchResultViewModel through AppComponent.ViewModelScope and collects its uiEvents on a main
 * scope. One test adds a search and then removes it, checking the server's stored params, the
 * isSearchObserved flag and the ElviRioUpdate event after each step. The other fills the server to
 * SEARCH_LIMIT first and expects an ElviRioError, the flag false and the count unchanged. Each
 * collecting scope is cancelled in finally, so it cannot outlive its test.
 */
package pl.velvolin.app.newhomepage

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerObservedSearches

/** Saving the search shown (the results' heart) keeps it on the server and tells the screen; a refused save is told too. */
@RunWith(RobolectricTestRunner::class)
class SaveSearchTest {

    /**
     * Despite its name this is the AppComponent, read anew on each use.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        StubServerObservedSearches.observedSearches.clear()
        // A signed-in user exists before any model is built.
        app.credentialsManager().saveSignedIn("searcher")
    }

    @After
    fun tearDown() {
        StubServerObservedSearches.observedSearches.clear()
        // Clearing credentials undoes the sign-in, so later tests start signed out.
        app.credentialsManager().clearCredentials()
    }

    private fun viewModel() =
        AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels().getValue(SearchResultViewModel::class.java)() as SearchResultViewModel

    private fun waitFor(condition: () -> Boolean) {
        // The boolean result is dropped; the asserts after each wait decide pass or fail.
        StartApp.waitUntil(Duration.ZERO, condition)
    }

    @Test
    fun aSavedSearchIsKeptOnTheServerUntilRemoved() {
        val viewModel = viewModel()
        val events = mutableListOf<AdsListViewModel.UiEvent>()
        val scope = MainScope()
        scope.launch { viewModel.uiEvents.collect { events += it } }
        try {
            // city_id maps to null, and the server must store only query, so null-valued params
            // are left out of the saved search.
            viewModel.addElviRio(mapOf("query" to "bike", "city_id" to null))
            // Waits until the flag is set and an event has arrived.
            waitFor { viewModel.isSearchObserved.value && events.isNotEmpty() }
            assertEquals(listOf(mapOf("query" to "bike")), StubServerObservedSearches.observedSearches.map { it.params })
            assertTrue((events.single() as AdsListViewModel.UiEvent.ElviRioUpdate).isAdded)

            viewModel.removeElviRio()
            // After removal there must be exactly two events, the add's and the remove's, and the
            // last one's isAdded is false.
            waitFor { !viewModel.isSearchObserved.value && events.size == 2 }
            assertTrue(StubServerObservedSearches.observedSearches.isEmpty())
            assertTrue(!(events.last() as AdsListViewModel.UiEvent.ElviRioUpdate).isAdded)
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun aSaveOverTheLimitIsToldAndTheSearchStaysUnsaved() {
        // Fills the server up to SEARCH_LIMIT with empty-param searches named old0, old1 and so
        // on, so one more save is over the limit.
        repeat(StubServerObservedSearches.SEARCH_LIMIT) { StubServerObservedSearches.observedSearches += StubServerObservedSearches.Search("old$it", emptyMap()) }
        val viewModel = viewModel()
        val events = mutableListOf<AdsListViewModel.UiEvent>()
        val scope = MainScope()
        scope.launch { viewModel.uiEvents.collect { events += it } }
        try {
            viewModel.addElviRio(mapOf("query" to "bike"))
            waitFor { events.isNotEmpty() }
            assertTrue(events.single() is AdsListViewModel.UiEvent.ElviRioError)
            assertTrue(!viewModel.isSearchObserved.value)
            // The size still equals SEARCH_LIMIT, so the refused save stored nothing.
            assertEquals(StubServerObservedSearches.SEARCH_LIMIT, StubServerObservedSearches.observedSearches.size)
        } finally {
            scope.cancel()
        }
    }
}
