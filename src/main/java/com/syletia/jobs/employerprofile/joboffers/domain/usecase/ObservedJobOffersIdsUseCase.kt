/*
 * Exposes the observed ad id state from ObservedAdsRepository, tied to the given scope, for the
 * paginated use case to combine with offers.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.usecase

import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import kotlinx.coroutines.CoroutineScope

class ObservedJobOffersIdsUseCase(
    private val observedAdsManager: ObservedAdsRepository
) {
    fun observeJobOfferIds(scope: CoroutineScope) = observedAdsManager.observedAdIdsState(scope)
}
