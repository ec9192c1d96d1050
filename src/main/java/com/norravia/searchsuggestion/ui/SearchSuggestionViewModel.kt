/*
 * Turns each typed query into a list published on the suggestions StateFlow. A query shorter than
 * three characters after trimming publishes the whole search history at once. A longer one starts
 * a background job on the io dispatcher. That job joins the history entries containing the query
 * with the category and suggested-search results from the use case. Each new query cancels the
 * previous job, so a late result from an older query does not replace a newer list.
 */
package com.norravia.searchsuggestion.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import com.norravia.searchsuggestion.domain.searchsuggestion.CategorySuggestion
import com.norravia.searchsuggestion.domain.searchsuggestion.GetSuggestionsForQueryUseCase
import search.history.SearchHistoryReader
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchSuggestionViewModel(
    private val suggestionUseCase: GetSuggestionsForQueryUseCase,
    private val searchHistoryUseCase: SearchHistoryReader,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {

    private companion object {
        private const val MIN_QUERY_LENGTH = 3
    }

    private var searchJob: Job? = null

    /**
     * Null means no query has been handled yet, so observers can tell that state apart from an
     * empty result list.
     */
    private val mutableSuggestions = MutableStateFlow<List<SearchParam>?>(null)
    val suggestions: StateFlow<List<SearchParam>?> = mutableSuggestions

    fun onQueryChanged(unsanitizedKeyword: String) {
        val sanitizedKeyword = unsanitizedKeyword.trim()
        // History is read on the caller's thread on every call, before the length check, so both
        // branches work from the same snapshot.
        val searchHistory = searchHistoryUseCase.getHistory()
        // For example, "  ab " trims to "ab", whose length 2 is below 3, so history is shown;
        // "abc" goes on to fetch.
        if (sanitizedKeyword.length < MIN_QUERY_LENGTH) {
            // too short for suggestions, show the whole history
            searchJob?.cancel()
            showSearchHistory(searchHistory)
            return
        }
        fetchSuggestions(sanitizedKeyword, searchHistory)
    }

    private fun fetchSuggestions(query: String, searchHistory: List<String>) {
        // cancel previous job if any
        searchJob?.cancel()

        // The job is kept so the next query, long or short, can cancel it before anything else is
        // published.
        searchJob = viewModelScope.launch(dispatchers.io) {
            val searchParams: MutableList<SearchParam> = mutableListOf()

            addHistorySuggestions(searchHistory, query, searchParams)

            // takeIf turns both a null and an unsuccessful result into null, which skips the
            // category and suggested-search steps below.
            val searchSuggestions =
                suggestionUseCase.execute(query).takeIf { it?.isSuccess() == true }

            if (searchSuggestions != null) {
                addCategorySuggestions(searchSuggestions.categories, searchParams, query)
                addSuggestedSearches(searchSuggestions.suggestions, searchParams, query)
            }

            // The list is ordered history matches first, then categories, then suggested searches;
            // a failed or null suggestion result still publishes the history matches alone.
            // execute() swallows cancellation into a failed result, so a cancelled job stops here.
            ensureActive()
            mutableSuggestions.value = searchParams
        }
    }

    private fun addHistorySuggestions(
        searchHistory: List<String>,
        query: String,
        searchParams: MutableList<SearchParam>
    ) {
        // The match is a case-insensitive substring test: query "sho" keeps "Shoes" and "Flip
        // shoes".
        val mutableSearchHistory = searchHistory.filter { it.contains(query, true) }
        // Indexes continue from the list's current size; since history is added first here, two
        // matches get indexes 0 and 1.
        val starterIndex = searchParams.size
        searchParams.addAll(
            mutableSearchHistory.mapIndexed { index, item ->
                SearchParam(
                    keyword = item,
                    presentationTitle = query,
                    isFromSearchHistory = true,
                    type = SearchParam.SearchParamType.HISTORY_SEARCH,
                    index = index + starterIndex
                )
            }
        )
    }

    private fun addSuggestedSearches(
        suggestions: List<String>,
        searchParams: MutableList<SearchParam>,
        query: String
    ) {
        // Suggested searches are given no index and no history flag here.
        searchParams.addAll(
            suggestions.map { item ->
                SearchParam(
                    keyword = item,
                    presentationTitle = query,
                    type = SearchParam.SearchParamType.SUGGESTED_SEARCH
                )
            }
        )
    }

    /**
     * Runs on the caller's thread and does not cancel a running fetch itself; the caller cancels
     * it first.
     */
    private fun showSearchHistory(searchHistory: List<String>) {
        // Each entry is indexed by its position in the history and has no presentationTitle, since
        // no query applies.
        mutableSuggestions.value = searchHistory.mapIndexed { index, item ->
            SearchParam(
                keyword = item,
                type = SearchParam.SearchParamType.HISTORY_SEARCH,
                isFromSearchHistory = true,
                index = index
            )
        }
    }

    private fun addCategorySuggestions(
        categories: List<CategorySuggestion>,
        searchParams: MutableList<SearchParam>,
        query: String
    ) {
        // Category indexes restart at 0 and do not continue from the history matches placed before
        // them in the list.
        val categorySuggestions = categories.mapIndexed { index, item ->
            CategorySearchParamMapper.toSearchParam(item, query, index)
        }
        searchParams.addAll(categorySuggestions)
    }
}
