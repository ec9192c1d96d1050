/*
 * Records which user ids were reported in a preferences DataStore, keyed by user id with an
 * epoch-second Long timestamp as the value, and prunes entries older than two days. Failures come
 * back as a Result or as false. Call clear last, because it cancels the scope the store runs on.
 */
package com.norravia.blockreport.impl.report

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dispatchers.AppCoroutineDispatchers
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first

class ReportedUsersDataStore(
    private val context: Context,
    dispatchers: AppCoroutineDispatchers,
    name: String
) {

    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())
    private val dataStoreDelegate = preferencesDataStore(
        name,
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
        scope = scope
    )
    private val Context.dataStore by dataStoreDelegate

    suspend fun clear() {
        context.dataStore.edit { it.clear() }
        scope.cancel()
    }

    suspend fun clearReportedBefore48h(): Result<Preferences> = runCatching {
        // Timestamps are read as epoch seconds. One from three days ago (now minus 259200) falls
        // before this bound and is removed; one from a day ago is kept.
        val boundDate = OffsetDateTime.now().minusDays(DAYS_AMOUNT)
        context.dataStore.edit { pref ->
            pref.asMap()
                .filter { (_, value) ->
                    value is Long
                            && epochToOffsetDateTime(value)
                        .isBefore(boundDate)
                }
                .forEach { (key, _) -> pref.remove(key) }
        }
    }

    suspend fun isUserAlreadyReported(userId: String): Boolean = runCatching {
        // Compares each key's string form with the id; any failure while reading gives false.
        context.dataStore.data.first().asMap().entries.map { it.key.toString() }.contains(userId)
    }.getOrDefault(false)

    suspend fun saveUserReported(userId: String, timestamp: Long) = runCatching {
        context.dataStore.edit {
            it[longPreferencesKey(userId)] = timestamp
        }
    }

    private fun epochToOffsetDateTime(v: Long): OffsetDateTime =
        OffsetDateTime.ofInstant(Instant.ofEpochSecond(v), ZoneId.systemDefault())

    companion object {
        private const val DAYS_AMOUNT = 2L
    }
}
