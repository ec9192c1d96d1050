/*
 * Exposes the observed ad ids as state, built in a coroutine scope that the caller supplies.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.observedads.usecase

import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import kotlinx.coroutines.CoroutineScope

class ObserveObservedAdsUseCase(
    private val observedAdsManager: ObservedAdsRepository
) {
    /**
     * The caller's scope goes straight to observedAdIdsState; this class keeps no state of its
     * own.
     */
    fun observeAds(vmScope: CoroutineScope) = observedAdsManager.observedAdIdsState(vmScope)
}
