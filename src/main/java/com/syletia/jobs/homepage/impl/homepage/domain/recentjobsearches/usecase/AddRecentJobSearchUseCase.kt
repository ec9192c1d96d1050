/*
 * Records a job search string in the recent job searches repository.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.recentjobsearches.usecase

import jobs.recentsearches.data.RecentJobSearchesRepository

class AddRecentJobSearchUseCase(private val recentJobsSearchesRepository: RecentJobSearchesRepository) {
    /**
     * Whatever value addSearch returns is dropped, so add returns Unit.
     */
    suspend fun add(search: String) {
        recentJobsSearchesRepository.addSearch(search)
    }
}
