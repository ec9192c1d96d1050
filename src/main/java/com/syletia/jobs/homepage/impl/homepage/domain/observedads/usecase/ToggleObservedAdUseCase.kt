/*
 * Toggles whether an ad is observed and turns a failed toggle into null.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.observedads.usecase

import com.norravia.listing.observed.ObservedAdsRepository

class ToggleObservedAdUseCase(
    private val observedAdsRepository: ObservedAdsRepository
) {
    /**
     * getOrNull drops the failure cause, so callers see only null.
     */
    suspend fun toggle(adId: String) = observedAdsRepository.toggleObserved(adId).getOrNull()
}
