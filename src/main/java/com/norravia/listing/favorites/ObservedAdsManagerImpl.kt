/*
 * Keeps a local set of watched ad ids in step with a remote service, and reports each change and
 * each failure on two shared flows. refreshObserved replaces the stored set with the server's
 * list. toggleObserved runs under a mutex, reads the stored set and calls either the add or the
 * remove path. Both paths change the store first and then call the server; on failure they fetch
 * the server's list to decide whether the change took effect anyway, and otherwise undo the local
 * change and emit an ObservedAdsException.
 */
package com.norravia.listing.favorites

import android.content.Context
import app.listing.mapping.toAdsIdsModel
import com.norravia.common.network.NetworkChecker
import com.norravia.common.util.BugTracker
import com.norravia.listing.observed.ObservedAdUpdateEvent
import com.norravia.listing.observed.ObservedAdsException
import com.norravia.listing.observed.ObservedAdsRepository
import dispatchers.AppCoroutineDispatchers
import favorites.login.FavoritesCallPolicy
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ObservedAdsManagerImpl(
    private val context: Context,
    private val favoritesService: ObservedAdsApi,
    private val dataStore: ObservedAdDataStore,
    private val bugTracker: BugTracker,
    private val dispatchers: AppCoroutineDispatchers,
    private val canMakeFavoritesCalls: FavoritesCallPolicy
) : ObservedAdsRepository {
    private val mutex = Mutex()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and
     * nothing is kept for later subscribers.
     */
    private val adStateEvents = MutableSharedFlow<ObservedAdUpdateEvent>()

    private val adStateFlow: SharedFlow<ObservedAdUpdateEvent> =
        adStateEvents.asSharedFlow()

    private val errorEvents = MutableSharedFlow<ObservedAdsException>()

    private val errorFlow: SharedFlow<ObservedAdsException> =
        errorEvents.asSharedFlow()

    override fun observeChanges(): Flow<Set<String>> =
        dataStore.observeIds()

    override val observedAds: SharedFlow<ObservedAdsException>
        get() = errorFlow

    override val observedIds: SharedFlow<ObservedAdUpdateEvent>
        get() = adStateFlow

    override suspend fun refreshObserved() {
        // When the policy refuses, the method returns without a network call and without an error
        // event.
        if (canMakeFavoritesCalls.execute().not()) {
            return
        }
        withContext(dispatchers.io) {
            kotlin.runCatching {
                checkNetwork(context)
                // A null id list leaves the store untouched and raises no error.
                favoritesService.getObservedAdIds().toAdsIdsModel().adIds
                    ?.let {
                        saveObservedAdIds(it)
                    }
            }.onFailure {
                logError(it)
                errorEvents.emit(it.toObservedAdsException(context))
            }
        }
    }

    /**
     * The lock keeps two quick toggles of the same id from both reading the old state and taking
     * the same branch. A null stored set counts as empty.
     */
    override suspend fun toggleObserved(adId: String): Result<Boolean> = mutex.withLock {
        if ((dataStore.observeIds().first() ?: emptySet()).contains(adId)) {
            removeObservedAd(adId)
        } else {
            addObservedAd(adId)
        }
    }

    override suspend fun clearObserved() {
        dataStore.clear()
    }

    suspend fun addObservedAd(adId: String): Result<Boolean> {
        var result = runCatching {
            checkNetwork(context)
            dataStore.addId(adId)
            favoritesService.addObservedAd(adId)
            true
        }
        // Example: the local add succeeds but the server call fails. isObservedAd then fetches the
        // server list, which also overwrites the store, and returns true if the list holds adId,
        // so the add still counts as a success.
        result.exceptionOrNull()?.run {
            //if there is an error - check if there is the item in the favourites
            result = if (isObservedAd(adId)) {//if item is in favourites, it would be success
                Result.success(true)
            } else {//if item is not in the favourites, it would throw an error without changes
                Result.failure(this)
            }
        }
        result.onSuccess {
            adStateEvents.emit(ObservedAdUpdateEvent(adId, true))
        }.onFailure {
            logHttpConflictError(it)
            //if there is an error - remove the item from observed
            dataStore.removeId(adId)
            // The count is read after the local removal and after isObservedAd may have replaced
            // the store. A conflict with exactly 150 stored ids is reported as the limit being
            // reached.
            val isMaxReached =
                it.isConflict() && observeChanges().first()?.size == 150
            val error = it.toObservedAdsException(context, isMaxReached)
            errorEvents.emit(error)
            result = Result.failure(error)
        }
        return result
    }

    suspend fun removeObservedAd(adId: String): Result<Boolean> {
        var result = runCatching {
            checkNetwork(context)
            dataStore.removeId(adId)
            favoritesService.removeObservedAd(adId)
            false
        }
        // Mirrors the add path: the removal counts as done when the server list no longer holds
        // adId.
        result.exceptionOrNull()?.run {
            //if there is an error - check if there is the item in the favourites
            result = if (isObservedAd(adId)) {//if item is in favourites, it would throw an error without changes
                Result.failure(this)
            } else {//if item is not in the favourites, it would be success
                Result.success(false)
            }
        }
        result.onSuccess {
            adStateEvents.emit(ObservedAdUpdateEvent(adId, false))
        }.onFailure {
            //if there is an error - return the item to the observed
            dataStore.addId(adId)
            val error = it.toObservedAdsException(context)
            errorEvents.emit(error)
            result = Result.failure(error)
        }
        return result
    }

    suspend fun saveObservedAdIds(ids: Collection<String>) {
        dataStore.saveIds(ids)
    }

    private suspend fun checkNetwork(context: Context) {
        withContext(dispatchers.io) {
            // A false check and any exception both become UnknownHostException, so logError skips
            // it the same way as a lookup failure.
            runCatching {
                check(NetworkChecker.isNetworkAvailable(context))
            }.onFailure {
                throw UnknownHostException()
            }
        }
    }

    private suspend fun isObservedAd(adId: String): Boolean {
        // Returns false on a null list or any exception. On success it also replaces the stored
        // ids with the server list.
        return try {
            requireNotNull(
                favoritesService.getObservedAdIds().toAdsIdsModel().adIds
                    ?.also {
                        dataStore.saveIds(it)
                    }
            ).contains(adId)
        } catch (e: Throwable) {
            logError(e)
            false
        }
    }

    private suspend fun logHttpConflictError(e: Throwable) {
        // Only conflicts are logged here, with the stored count, the request id header and the
        // error body attached as keys first.
        if (e.isConflict().not()) return
        val savedAdsCount = (observeChanges().first() ?: emptySet()).size
        val response = (e as? HttpException)?.response()
        val requestIdHeader = response?.headers()?.get("X-Request-Id") ?: ""
        // peek reads the body without consuming the buffered source. A missing response, header or
        // body becomes an empty string.
        val errorBody = response?.errorBody()?.source()?.peek()?.readUtf8() ?: ""
        bugTracker.putInt("ObservedAdsCount", savedAdsCount)
        bugTracker.putString("X-Request-Id", requestIdHeader)
        bugTracker.putString("ErrorBody", errorBody)
        bugTracker.logException(e)
    }

    private fun logError(e: Throwable) {
        if (e is UnknownHostException) return
        bugTracker.logException(e)
    }

}
