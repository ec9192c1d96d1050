/*
 * Fetches suggested searches for a possibly null query; a failed repository call yields an empty
 * search category, so callers get a value instead of an error.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.suggestedsearches.usecase

import com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.repository.SuggestedSearchesRepository
import u50.SearchCategory

class GetSuggestedSearchesUseCase(
    private val suggestedSearchesRepository: SuggestedSearchesRepository
) {

    suspend fun execute(query: String?): SearchCategory =
        suggestedSearchesRepository.getSuggestedSearches(query).getOrDefault(SearchCategory.empty())
}
