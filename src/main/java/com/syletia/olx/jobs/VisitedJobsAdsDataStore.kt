/*
 * Keeps the IDs of visited job ads in a Preferences DataStore, with each ad ID as a long key whose
 * value is the visit time in milliseconds. Reads sort the entries by that time, oldest first. A
 * save removes the oldest ID when a new ID would take the store past its limit. The DataStore runs
 * on its own IO scope, which clear cancels after wiping the data.
 */
package com.syletia.olx.jobs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import datasource.SuspendDataSource
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first

class VisitedJobsAdsDataStore(
    private val context: Context,
    dispatchers: AppCoroutineDispatchers
) : SuspendDataSource {

    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    /**
     * A corrupted file is replaced with empty preferences, so the visit history is lost instead of
     * every read failing.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "visitedJobsAdsDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
        scope = scope
    )

    /**
     * Any failure, including a non-Long value in the comparator cast, yields an empty list instead
     * of an exception.
     */
    override suspend fun getAllVisitedJobsAds(): List<String>? =
        runCatching {
            context.dataStore.data.first()?.asMap()?.entries
                ?.sortedWith(EntryValueComparator())
                ?.map { it.key.toString() }
        }.getOrDefault(emptyList())

    /**
     * Saving an ID that is already stored only refreshes its timestamp. For example, with 1000
     * stored IDs a new ID evicts the oldest, so the count stays at 1000. The eviction and the
     * write are two separate edits.
     */
    override suspend fun saveVisitedJobsAd(adId: String): Result<Boolean> =
        runCatching<Boolean> {
            getAllVisitedJobsAds()?.apply {
                val isExists = contains(adId)
                // Entries are sorted by visit time, so the first one is the oldest
                if (!isExists && size >= VISITED_ADS_LIMIT) {
                    context.dataStore.edit {
                        it.remove(
                            longPreferencesKey(first())
                        )
                    }
                }
            }
            context.dataStore.edit {
                it.set(longPreferencesKey(adId), System.currentTimeMillis())
            }

            true
        }

    /**
     * The scope cancelled here is the one the DataStore runs in, so this should be the last call
     * on the instance.
     */
    suspend fun clear() {
        context.dataStore.edit {
            it.clear()
        }
        scope.cancel()
    }

    /**
     * Orders entries by their stored Long timestamps in ascending order, so earlier visits come
     * first.
     */
    class EntryValueComparator : Comparator<Map.Entry<Preferences.Key<*>, Any>> {
        override fun compare(
            o: Map.Entry<Preferences.Key<*>, Any>,
            o1: Map.Entry<Preferences.Key<*>, Any>
        ): Int = (o.value as Long).compareTo(o1.value as Long)
    }

    companion object {
        private const val VISITED_ADS_LIMIT = 1000
    }
}
