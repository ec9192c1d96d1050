/*
 * Checks saved searches end to end against the stub server: saving one, listing it through the
 * paging source, counting it and removing it, plus refusing a save once the limit is reached. The
 * stub's observedSearches list is shared by every test in the run, so setUp clears it before each
 * test and the counts start from zero. The component taken from the Robolectric application
 * supplies both the searches service and the ads API used by the paging source.
 */
package com.norravia.listing.favorites

import android.os.Looper
import androidx.paging.PagingSource
import app.injection.AppComponent
import app.injection.parts.observedAdsApi
import app.injection.parts.observedSearches
import com.norravia.listing.favorites.search.ElviRioPagingSource
import com.norravia.listing.favorites.search.LocationKeyFormatter
import com.norravia.listing.observed.search.ElviRioException
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** The favourites' saved searches: saved, listed with their titles, counted, removed, and refused over the limit. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesTest {

    /**
     * Set in setUp before each test, so every test reads a freshly fetched component.
     */
    private lateinit var app: AppComponent

    @Before
    fun setUp() {
        // The server is started first and its list emptied next, so searches saved by earlier
        // tests do not inflate the counts or the limit.
        StubServer.start()
        StubServerObservedSearches.observedSearches.clear()
        app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Runs whatever is already queued on the main looper before the test body starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSavedSearchIsListedWithItsPhraseAndCountedUntilRemoved() = runBlocking {
        val searches = app.observedSearches()
        val id = searches.saveObserved(mapOf("query" to "bike", "city_id" to "17")).getOrThrow()

        // Refresh(null, 40, false) asks for the first page (no key), up to 40 items, without
        // placeholders; the cast fails the test if the load returned an error instead of a page.
        val page = ElviRioPagingSource(app.observedAdsApi())
            .load(PagingSource.LoadParams.Refresh(null, 40, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(id), page.data.map { it.id })
        assertEquals("bike", LocationKeyFormatter.formatLabel(page.data.single()))
        // first() takes the current value of the count flow, which is 1 after one save.
        assertEquals(1, searches.observeObservedChanges().first())

        searches.removeObserved(id).getOrThrow()
        assertTrue(StubServerObservedSearches.observedSearches.isEmpty())
        // The count drops back to 0 once the stub list is empty.
        assertEquals(0, searches.observeObservedChanges().first())
    }

    @Test
    fun oneSearchOverTheLimitIsRefusedAsALimitError() = runBlocking {
        // Fills the stub to exactly SEARCH_LIMIT entries, so the save below is the first one over
        // the limit.
        repeat(StubServerObservedSearches.SEARCH_LIMIT) { StubServerObservedSearches.observedSearches += StubServerObservedSearches.Search("x$it", emptyMap()) }

        val error = app.observedSearches().saveObserved(mapOf("query" to "lamp")).exceptionOrNull()

        // The cast fails the test if the save succeeded or failed with another exception type.
        assertTrue((error as ElviRioException).limit)
        // The refused save left the stub list at the limit and added nothing.
        assertEquals(StubServerObservedSearches.SEARCH_LIMIT, StubServerObservedSearches.observedSearches.size)
    }
}
