/*
 * Calls the suggestions service once and wraps the answer in Suggestions. A thrown failure becomes
 * empty lists plus the error, so execute always returns a value.
 */
package com.norravia.searchsuggestion.domain.searchsuggestion

import app.search.suggestions.QuerySuggestionsApi

/** The suggested searches and categories for the typed words, from the query suggestions service. */
class GetSuggestionsForQueryUseCase(
    private val api: QuerySuggestionsApi,
    private val url: String,
    private val site: String,
) {

    suspend fun execute(query: String): Suggestions? =
        runCatching { api.fetchQuerySuggestions(url, site, query) }
            .fold({ Suggestions(it.suggestions, it.categories, null) }, { Suggestions(emptyList(), emptyList(), it) })

    class Suggestions(
        val suggestions: List<String>,
        val categories: List<CategorySuggestion>,
        val error: Throwable?,
    ) {
        // Only the error tells a failure apart, because a successful answer may also hold no
        // suggestions.
        fun isSuccess() = error == null
    }
}
