package com.norravia.searchsuggestion.data

import com.norravia.searchsuggestion.domain.scopedsearch.ScopedSearchFilter
import kotlinx.serialization.Serializable

/**
 * The answer of the search-scope endpoint (app.search.suggestions.SearchScopeApi): the filters the
 * keyword sets (key chosen: the code gives none).
 */
@Serializable
class ScopedSearchResponse(val filters: List<ScopedSearchFilter> = emptyList())
