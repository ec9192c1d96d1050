package com.norravia.listing.observed

import com.norravia.listing.observed.search.ElviRioException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The user's observed (saved) searches. The Kotlin form of ObservedAdsDataSource.java, whose
 * suspend members (Continuation parameters) Kotlin classes can't implement.
 */
interface ObservedAdsDataSource {
    /** How many searches the user observes. */
    fun observeObservedChanges(): Flow<Int>

    suspend fun fetchObserved()

    /** Each search observed or no longer observed. */
    val observedState: SharedFlow<ElviRioUpdateEvent>

    /** Each failure to observe a search. */
    val observedIdsState: SharedFlow<ElviRioException>

    /** Stops observing the search at [position] of the user's list. */
    suspend fun removeObservedAt(position: Int): Result<Unit>

    suspend fun removeObserved(id: String): Result<Unit>

    /** Observes the search given by its parameters; the result is the new search's id. */
    suspend fun saveObserved(observed: Map<String, String>): Result<String>
}
