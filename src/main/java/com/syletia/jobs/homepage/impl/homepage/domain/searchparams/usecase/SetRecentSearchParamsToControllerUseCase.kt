/*
 * Hands a recent search, possibly null, to the search params repository and returns only whether
 * that call succeeded, dropping any failure detail.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.searchparams.usecase

import l50.SearchParamsRepository
import s50.RecentSearch

class SetRecentSearchParamsToControllerUseCase(
    private val searchParamsRepository: SearchParamsRepository
) {
    suspend fun execute(recentSearch: RecentSearch?): Boolean =
        searchParamsRepository.setRecentSearchParams(recentSearch).isSuccess
}
