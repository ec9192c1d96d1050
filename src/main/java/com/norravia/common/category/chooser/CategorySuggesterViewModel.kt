/*
 * Fetches category suggestions for the current query and pushes loading, result or failure states
 * through a buffered channel exposed as a flow. loadSuggestedCategories sends ShowLoading, calls
 * the API with the query's current value, maps the response through categoriesProvider and sends
 * ShowSuggestion. Any thrown error sends NotLoaded and leaves the loaded flag unset, so a later
 * call tries again. After one success, later calls return at once even if the query changed.
 */
package com.norravia.common.category.chooser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import categories.CategoriesProvider
import app.category.suggestion.CategorySuggestionApi
import app.category.suggestion.CategorySuggestion
import app.category.suggestion.mapToSuggestions
import com.norravia.common.category.model.Category
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CategorySuggesterViewModel(
    private val apiService: CategorySuggestionApi,
    private val categoriesProvider: CategoriesProvider
) : ViewModel() {

    sealed class SuggesterState {
        data object NotLoaded : SuggesterState()

        data object ShowLoading : SuggesterState()

        data class ShowSuggestion(val categories: List<CategorySuggestion>) : SuggesterState()
    }

    /**
     * Set only after a successful fetch and mapping, never reset.
     */
    private var suggestionsLoaded = false
    private val query = MutableStateFlow("")
    /**
     * Emits a value only after one second with no newer query; for example, typing "car" then
     * "cars" within a second yields just "cars".
     */
    val debouncedQuery = query.debounce(QUERY_DEBOUNCE_MILLIS)

    /**
     * Each state is received by one collector only, and buffering lets sends proceed without
     * waiting for a collector up to the buffer size.
     */
    private val resultsChannel = Channel<SuggesterState>(Channel.BUFFERED)
    val suggestions = resultsChannel.receiveAsFlow()

    fun loadSuggestedCategories() {
        if (suggestionsLoaded) return
        viewModelScope.launch {
            resultsChannel.send(SuggesterState.ShowLoading)
            try {
                val response = apiService.getSuggestions(
                    query = query.value
                )
                val categories = response.mapToSuggestions(categoriesProvider::getCategory)
                suggestionsLoaded = true
                resultsChannel.send(SuggesterState.ShowSuggestion(categories))
            } catch (t: Throwable) {
                resultsChannel.send(SuggesterState.NotLoaded)
            }
        }
    }

    fun setQuery(queryValue: String?) {
        // Null is stored as the empty string, so the query never holds null.
        query.value = queryValue ?: ""
    }

    companion object {
        private const val QUERY_DEBOUNCE_MILLIS = 1000L
    }
}
