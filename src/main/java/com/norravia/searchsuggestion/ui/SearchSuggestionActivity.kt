/*
 * Runs the search-input screen: it shows suggestions from SuggestionsFragment as the user types
 * and finishes with a result Intent that always carries the "query" extra. Text changes go to the
 * fragment, and each fragment update refreshes the empty view and the list of suggestion labels.
 * Submitting typed text saves it to history, sets the query, tracks it, and builds scoped-search
 * filters on the IO dispatcher before returning on Main to set the result. Picking a suggestion
 * goes through putSearchExtras, which may restore saved filters into the shared controller. The
 * two query lists build up during the session and are sent with the suggested-keyword event.
 */
package com.norravia.searchsuggestion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.norravia.category.Categories
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterHelper
import com.norravia.common.util.Tracker2
import com.norravia.listing.ViewTypeStore
import com.norravia.searchsuggestion.domain.history.HistoryStorage
import com.norravia.searchsuggestion.domain.scopedsearch.GetFiltersForScopedSearchUseCase
import com.norravia.searchsuggestion.domain.scopedsearch.ScopedSearchFilter
import com.norravia.ui.view.OlxSearchBar
import io.adPosition
import io.searchText
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.search.FeatureFlags
import com.fixeads.olxportugal.R
import tracking.autocompleteSuggestions
import tracking.keyword
import tracking.typed

class SearchSuggestionActivity : SearchSuggestionBaseActivity() {

    private lateinit var searchBar: OlxSearchBar
    private lateinit var emptyContainer: ViewGroup
    private lateinit var suggestionsFragment: SuggestionsFragment

    @Inject lateinit var historyStorage: HistoryStorage
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var search: FeatureFlags
    @Inject lateinit var viewTypeManager: ViewTypeStore
    @Inject lateinit var getFiltersForScopedSearchUseCase: GetFiltersForScopedSearchUseCase
    @Inject lateinit var paramFieldsControllerHelper: ParamFieldsControllerHelper
    @Inject lateinit var parameterHelper: ParameterHelper
    @Inject lateinit var categories: Categories

    /**
     * Holds every text change in order and is never cleared, so typing "car" sends something like
     * ["c", "ca", "car"] with the event.
     */
    private val typedQueries = arrayListOf<String>()
    /**
     * Rebuilt on every suggestions update with only non-history entries, each formatted as
     * "[keyword, categoryId]".
     */
    private val suggestionLabels = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.olx_searchsuggestion_activity)

        emptyContainer = findViewById(R.id.emptyContainer)

        // The cast needs the layout to host a SuggestionsFragment at this id. The fragment is
        // assigned before the search bar is set up, so bar callbacks after this point pass the
        // isInitialized check.
        suggestionsFragment = supportFragmentManager.findFragmentById(R.id.suggestionsFragment) as SuggestionsFragment
        suggestionsFragment.apply {
            setOnSearchItemRemovedListener(this@SearchSuggestionActivity::onSuggestionRemoved)
            // The second listener argument is ignored, and selecting a suggestion finishes the
            // screen at once.
            setOnSuggestionSelectedListener { searchParam, _ ->
                finishWithSearchResult(searchParam)
            }
            setOnSuggestionsUpdatedListener(this@SearchSuggestionActivity::onSuggestionsLoaded)
        }

        searchBar = findViewById(R.id.searchBar)
        searchBar.apply {
            backButtonEnabled = true
            searchButtonEnabled = false
            clearButtonEnabled = true
            onQueryTextChanged = this@SearchSuggestionActivity::onQueryTextChanged
            onSearchSubmitted = this@SearchSuggestionActivity::onSearchSubmitted
            onBackClicked = this@SearchSuggestionActivity::onBackClicked
            // Prefills the bar from the launching Intent, or leaves it empty when there is no
            // "query" extra.
            text = intent.getStringExtra("query") ?: ""
            maxLength = 200
            requestFocus()
        }
    }

    private fun onBackClicked() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onQueryTextChanged(query: String) {
        // Returns without doing anything if the bar reports text before the fragment has been
        // assigned.
        if (::suggestionsFragment.isInitialized) {
            suggestionsFragment.updateSearchSequence(query)
            typedQueries.add(query)
        }
    }

    private fun onSearchSubmitted(query: String) {
        // History, the query and tracking are updated on the calling thread before the background
        // work starts.
        historyStorage.addHistoryItem(query)
        search.setQuery(query)
        tracker.trackEvent(EVENT_KEYWORD) {
            keyword(query)
            origin()
        }

        // Clearing the view type and running the use case happen on IO. setResult and finish
        // switch back to Main. Because lifecycleScope cancels when the activity is destroyed, no
        // result is set in that case.
        lifecycleScope.launch(Dispatchers.IO) {
            viewTypeManager.clearViewType()

            val scopedSearchFilters = getFiltersForScopedSearchUseCase.execute(query)

            val resultIntent = Intent().apply {
                putExtra("query", query)
                // The scoped-search extra is added only for a non-empty set, so a caller can treat
                // its absence as no filters.
                if (scopedSearchFilters.isNotEmpty()) {
                    putExtra("EXTRA_SEARCH_SCOPED_SEARCH", scopedSearchFilters.buildScopedSearchMap())
                }
            }

            withContext(Dispatchers.Main) {
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    // Turns scoped search filters into parameter fields; non-category fields are looked up within the filtered category.
    private fun Set<ScopedSearchFilter>.buildScopedSearchMap(): HashMap<String, ApiParameterField> {
        val map = HashMap<String, ApiParameterField>()

        // The category filter is found first, so every other field is looked up in that category
        // whatever the set's order. categoryId is null when there is no category filter.
        val categoryFilter = firstOrNull { it.key == CATEGORY_ID_KEY }
        val categoryId = categoryFilter?.value

        this.forEach { filter ->
            if (filter.key == CATEGORY_ID_KEY) {
                // The label falls back to an empty string when the category id is unknown.
                val categoryName = categories.getCategory(filter.value)?.name ?: ""
                val param = CategoryApiParameterField(
                    key = filter.key,
                    value = filter.value,
                    label = categoryName
                )
                map[filter.key] = param
            } else {
                // A filter whose key is not among the category's fields is dropped. For a match,
                // the found field's value is overwritten and that same object is stored. For
                // example, {category_id=5, price=10} gives a labelled category entry plus category
                // 5's price field with value 10.
                search.getFieldsForCategory(categoryId).find { field ->
                    field.key == filter.key
                }?.let { field ->
                    field.value = filter.value
                    map[field.key] = field
                }
            }
        }

        return map
    }

    private fun onSuggestionRemoved(searchParam: SearchParam) {
        val query = searchParam.keyword
        // A suggestion with an empty keyword changes nothing. Otherwise the list is reloaded with
        // the current bar text so the removed entry disappears.
        if (query.isNotEmpty()) {
            historyStorage.removeHistoryItem(query)
            searchBar.text?.let { suggestionsFragment.updateSearchSequence(it) }
        }
    }

    private fun finishWithSearchResult(searchParam: SearchParam) {
        val query = searchParam.keyword
        // The extras, history and query are all set before setResult, and finish comes last.
        Intent().apply {
            putSearchExtras(searchParam, this, query)
            historyStorage.addHistoryItem(query)
            search.setQuery(query)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun onSuggestionsLoaded(suggestions: List<SearchParam>) {
        // Shows the empty-state container only when the update has no suggestions at all.
        emptyContainer.visibility = if (suggestions.isEmpty()) View.VISIBLE else View.GONE

        suggestionLabels.clear()
        suggestions.forEach { item ->
            if (!item.isFromSearchHistory) {
                suggestionLabels.add("[${item.keyword}, ${item.categoryData?.id}]")
            }
        }
    }

    private fun putSearchExtras(
        searchParam: SearchParam,
        resultIntent: Intent,
        query: String
    ) {
        // The suggested-category extra is added for both history and suggestion picks.
        trackSuggestedCategory(searchParam, resultIntent)

        // For a history pick, saved parameters are restored only when at least one of them is
        // active.
        if (searchParam.type == SearchParam.SearchParamType.HISTORY_SEARCH) {
            resultIntent.putExtra("EXTRA_SEARCH_WITH_HISTORY", true)

            historyStorage.getSearchParamsForQuery(query)?.let { params ->
                if (parameterHelper.countActiveParameters(params) > 0) {
                    val mutableParams = params.toMutableMap()
                    // When the restored parameters include a category id, it is also saved to
                    // history storage with an empty label.
                    mutableParams[CATEGORY_ID_KEY]?.value?.let { categoryId ->
                        historyStorage.saveCategory(categoryId, "")
                    }
                    // The restored parameters go into the shared controller before the activity
                    // finishes, and wereFiltersRestored tells the caller this happened.
                    paramFieldsControllerHelper.controller.setFields(mutableParams)
                    resultIntent.putExtra("wereFiltersRestored", true)
                }
            }

            trackRestoredKeywordSearch(query, searchParam.index)
        } else {
            resultIntent.putExtra("EXTRA_SEARCH_WITH_SUGGESTIONS", true)
            trackSuggestedKeywordSearch(
                searchParam.index,
                query,
                searchParam.presentationTitle,
                searchParam.categoryData?.id
            )
        }

        // "query" is written last and is present in both branches.
        resultIntent.putExtra("query", query)
    }

    private fun trackSuggestedCategory(searchParam: SearchParam, resultIntent: Intent) {
        searchParam.categoryData?.let { categoryData ->
            resultIntent.putExtra("EXTRA_SUGGESTED_CATEGORY", categoryData)
            // The category extra is added even when the id is null. Saving the category and
            // tracking the event happen only when an id exists.
            categoryData.id?.let { categoryId ->
                historyStorage.saveCategory(categoryId, "")

                tracker.trackEvent(EVENT_CATEGORY_SUGGESTED) {
                    category(categoryId)
                }
            }
        }
    }

    private fun trackSuggestedKeywordSearch(
        adPosition: Int,
        keyword: String,
        searchBarInput: String,
        categoryId: String?
    ) {
        tracker.trackEvent(EVENT_KEYWORD_SUGGESTED) {
            adPosition(adPosition)
            keyword(keyword)
            searchText(searchBarInput)
            origin()
            typed(typedQueries)
            autocompleteSuggestions(suggestionLabels)
            // A null or empty category id is reported as noCategory instead of an empty category.
            if (categoryId.isNullOrEmpty()) noCategory() else category(categoryId)
        }
    }

    private fun trackRestoredKeywordSearch(query: String, adPosition: Int) {
        tracker.trackEvent(EVENT_KEYWORD_RESTORED) {
            origin()
            filterAll()
            keyword(query)
            adPosition(adPosition)
        }
    }

    /**
     * CATEGORY_ID_KEY matches filter and parameter keys. The other constants are tracker event
     * names.
     */
    companion object {
        private const val CATEGORY_ID_KEY = "category_id"
        private const val EVENT_KEYWORD = "keyword_search"
        private const val EVENT_CATEGORY_SUGGESTED = "category_search_suggested"
        private const val EVENT_KEYWORD_SUGGESTED = "suggested_keyword_search"
        private const val EVENT_KEYWORD_RESTORED = "restored_keyword_search"
    }
}
