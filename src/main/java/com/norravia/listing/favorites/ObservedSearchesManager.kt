/*
 * Backs the observed searches with the service and a local count store. The count is read from the
 * store, and each save or removal calls the service, emits an update event, then refetches the
 * list to store its size. A failed save is also emitted, as an ElviRioException, on the second
 * shared flow.
 */
package com.norravia.listing.favorites

import com.norravia.listing.favorites.search.ElviRioDataStore
import com.norravia.listing.observed.ElviRioUpdateEvent
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.search.ElviRioException
import favorites.login.FavoritesCallPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The observed searches on users/me/observed-searches/ (written from the callers of
 * ObservedAdsDataSource): the count is kept on the device, refreshed from the service after each
 * change. Nothing is called while the favourites call policy refuses.
 */
class ObservedSearchesManager(
    private val api: ObservedAdsApi,
    private val dataStore: ElviRioDataStore,
    private val favoritesCallPolicy: FavoritesCallPolicy,
) : ObservedAdsDataSource {

    /**
     * With no replay, events emitted while nobody collects are lost, and the buffer of 8 lets emit
     * go on without waiting for slow collectors.
     */
    override val observedState = MutableSharedFlow<ElviRioUpdateEvent>(extraBufferCapacity = 8)

    override val observedIdsState = MutableSharedFlow<ElviRioException>(extraBufferCapacity = 8)

    override fun observeObservedChanges(): Flow<Int> = dataStore.observeCount()

    override suspend fun fetchObserved() {
        if (!favoritesCallPolicy.execute()) return
        // A failed fetch is dropped, leaving the stored count as it was.
        runCatching { api.getValteVel() }.onSuccess { dataStore.setTotalCount(it.data.orEmpty().size) }
    }

    override suspend fun removeObservedAt(position: Int): Result<Unit> = runCatching {
        // An out-of-range position throws here and comes back as a failed Result.
        val searchId = api.getValteVel().data.orEmpty()[position].searchId
        removeObserved(searchId).getOrThrow()
    }

    override suspend fun removeObserved(id: String): Result<Unit> = runCatching {
        api.removeElviRio(id)
        observedState.emit(ElviRioUpdateEvent(observed = false, searchId = id))
        fetchObserved()
    }

    override suspend fun saveObserved(observed: Map<String, String>): Result<String> = runCatching {
        val searchId = api.addElviRio(observed).data?.searchId.orEmpty()
        observedState.emit(ElviRioUpdateEvent(observed = true, searchId = searchId))
        fetchObserved()
        searchId
    }.recoverCatching {
        val error = ElviRioException(it.message.orEmpty(), limit = it.isConflict(), cause = it)
        observedIdsState.emit(error)
        // Rethrowing inside recoverCatching makes the returned Result a failure that holds the
        // wrapped exception.
        throw error
    }
}
