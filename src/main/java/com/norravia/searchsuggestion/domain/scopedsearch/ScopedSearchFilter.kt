package com.norravia.searchsuggestion.domain.scopedsearch

import kotlinx.serialization.Serializable

/** One filter that the search scope service sets for a keyword (a category id, a parameter's value). */
@Serializable
data class ScopedSearchFilter(val key: String, val value: String)
