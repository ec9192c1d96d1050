/*
 * Compose helpers that turn repository change flows into State values for the UI.
 */
package com.norravia.listing.observed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState

// Compose Runtime Extensions

@Composable
fun ObservedAdsRepository.collectAdObservedState(id: String): State<Boolean> {
    // Passing id as a key cancels and restarts collection when it changes, and false is shown
    // until the first emission.
    return produceState(initialValue = false, id) {
        isObservedFlow(id).collect { value = it }
    }
}

@Composable
fun ObservedAdsRepository.collectObservedAdIds(): State<Set<String>> {
    return produceState(initialValue = emptySet<String>()) {
        observeChanges().collect { value = it }
    }
}
