/*
 * Hands a query and observed ads data, either possibly null, to the search params repository and
 * returns only whether the call succeeded.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.searchparams.usecase

import l50.SearchParamsRepository
import s50.ObservedAdsData

class SetSearchParamsToControllerUseCase(
    private val searchParamsRepository: SearchParamsRepository
) {
    suspend fun execute(query: String?, observedAds: ObservedAdsData?): Boolean =
        searchParamsRepository.setSearchParams(query, observedAds).isSuccess
}
