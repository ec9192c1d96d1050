package com.norravia.searchsuggestion.domain.scopedsearch

import app.search.suggestions.SearchScopeApi

/**
 * The filters that the search scope service (api/v1/ads-search-scope) gives a keyword. A failed
 * call gives none, and the search runs on the keyword alone.
 */
class GetFiltersForScopedSearchUseCase(private val api: SearchScopeApi) {

    suspend fun execute(query: String): Set<ScopedSearchFilter> =
        runCatching { api.fetchSearchScope(query).filters.toSet() }.getOrDefault(emptySet())
}
