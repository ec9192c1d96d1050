package com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.repository

import u50.SearchCategory

/** The searches suggested for the typed words. */
interface SuggestedSearchesRepository {
    suspend fun getSuggestedSearches(query: String?): Result<SearchCategory>
}
