/*
 * Checks the order of the search suggestions by building the view model from the app component's
 * use case, history storage and dispatchers. Two past searches are stored before it is created. A
 * trimmed, mixed-case word is then typed, and the first non-null suggestion list is checked:
 * matching past searches, then a category row, then suggested searches. A two-letter word is then
 * checked to list the whole history instead.
 */
package com.norravia.searchsuggestion.ui

import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.getSuggestionsForQueryUseCase
import app.injection.parts.historyStorage
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.history.SearchHistoryReader
import stubserver.StubServer

/** The suggestions' order: matching past searches, then categories, then suggested searches; short words show the whole history. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionViewModelTest {

    @Test
    fun pastSearchesComeFirstAndShortWordsShowTheWholeHistory() = runBlocking {
        StubServer.start()
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Runs pending main-thread tasks before history is written, so that queued work does not
        // run later in the middle of the test.
        shadowOf(Looper.getMainLooper()).idle()
        app.historyStorage().addHistoryItem("table")
        // Stored after "table", so "bike rack" is the newer entry and comes first in the history
        // listing below.
        app.historyStorage().addHistoryItem("bike rack")
        val viewModel = SearchSuggestionViewModel(app.getSuggestionsForQueryUseCase(), SearchHistoryReader(app.historyStorage()), app.appCoroutineDispatchers())

        // The spaces and the capital letter check that the query is trimmed and matched without
        // regard to case: "bike rack" still matches.
        viewModel.onQueryChanged(" Bike ")
        // Waits up to 10 seconds for the first non-null list, since the server suggestions arrive
        // asynchronously.
        val rows = withTimeout(10_000) { viewModel.suggestions.first { it != null } }!!
        assertEquals(listOf("bike rack", "bike", "City bike, 28 inch"), rows.map { it.keyword })
        assertEquals(
            listOf(SearchParam.SearchParamType.HISTORY_SEARCH, SearchParam.SearchParamType.CATEGORY_SEARCH, SearchParam.SearchParamType.SUGGESTED_SEARCH),
            rows.map { it.type },
        )
        // Only the middle row, the category row, carries category data, with the id the server
        // sent.
        assertEquals("87", rows[1].categoryData?.id)

        viewModel.onQueryChanged("bi")
        // The value is read at once, with no wait, so a short word must set the history list
        // straight away, newest first.
        assertEquals(listOf("bike rack", "table"), viewModel.suggestions.value!!.map { it.keyword })
    }
}
