package com.norravia.searchsuggestion.data

import kotlinx.serialization.Serializable

/**
 * The answer of the search-scope endpoint (app.search.suggestions.SearchScopeApi).
 * Its one user, that interface, reads no field of it, so it declares none.
 */
@Serializable
class ScopedSearchResponse
