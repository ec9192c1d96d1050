package com.norravia.searchsuggestion.data

import kotlinx.serialization.Serializable

/**
 * The answer of the query-suggestions endpoint (app.search.suggestions.QuerySuggestionsApi).
 * Its one user, that interface, reads no field of it, so it declares none.
 */
@Serializable
class QuerySuggestionsResponse
