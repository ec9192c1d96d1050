/*
 * Derives count, membership and shared-state views from the repository's observeChanges set flow,
 * each one mapping every emitted set.
 */
package com.norravia.listing.observed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun ObservedAdsRepository.observedAdsCountFlow(): Flow<Int> =
    observeChanges().map { it.size }

/**
 * Takes the first membership value, and an empty flow gives null, which counts as false.
 */
suspend fun ObservedAdsRepository.isObserved(id: String): Boolean =
    isObservedFlow(id).firstOrNull() == true

fun ObservedAdsRepository.isObservedFlow(id: String): Flow<Boolean> =
    observeChanges().map { it.contains(id) }

/**
 * Eager sharing starts collecting at once in scope and holds an empty set until the repository
 * emits.
 */
fun ObservedAdsRepository.observedAdIdsState(scope: CoroutineScope): StateFlow<Set<String>> =
    observeChanges().stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = emptySet()
    )
