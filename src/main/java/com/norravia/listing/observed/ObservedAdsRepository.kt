package com.norravia.listing.observed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Contract for managing observed (favorite) ads.
 */
interface ObservedAdsRepository {
    /** Each ad whose observed state changed through [toggleObserved]. */
    val observedIds: SharedFlow<ObservedAdUpdateEvent>

    /** Each failure of a refresh or a toggle. */
    val observedAds: SharedFlow<ObservedAdsException>

    /** The ids of the observed ads, again after every change. */
    fun observeChanges(): Flow<Set<String>>

    suspend fun refreshObserved()

    /** Adds the ad when it is not observed, else removes it; the result is the new state. */
    suspend fun toggleObserved(adId: String): Result<Boolean>

    suspend fun clearObserved()
}
