package com.norravia.searchsuggestion.data

import com.norravia.searchsuggestion.domain.searchsuggestion.CategorySuggestion
import kotlinx.serialization.Serializable

/**
 * The answer of the query-suggestions endpoint (app.search.suggestions.QuerySuggestionsApi): the
 * suggested searches and categories (keys chosen: the code gives none).
 */
@Serializable
class QuerySuggestionsResponse(
    val suggestions: List<String> = emptyList(),
    val categories: List<CategorySuggestion> = emptyList(),
)
