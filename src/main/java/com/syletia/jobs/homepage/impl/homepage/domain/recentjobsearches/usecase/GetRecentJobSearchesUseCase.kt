/*
 * Loads the recent job searches and yields null when the repository reports a failure.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.recentjobsearches.usecase

import jobs.recentsearches.data.RecentJobSearchesRepository

class GetRecentJobSearchesUseCase(private val recentJobsSearchesRepository: RecentJobSearchesRepository) {
    /**
     * Every failure becomes the same null, so callers cannot tell errors apart.
     */
    suspend fun getRecentJobSearches() = recentJobsSearchesRepository.getRecentJobSearches().getOrNull()
}
