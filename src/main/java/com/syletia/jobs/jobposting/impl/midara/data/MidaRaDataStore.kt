/*
 * Stores and reads one timestamp in a preferences DataStore, turning every failure into a
 * non-throwing result. A write saves the current wall-clock milliseconds under a single long key.
 * A read takes the first snapshot and returns null when no value is stored or reading fails.
 */
package com.syletia.jobs.jobposting.impl.midara.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import dispatchers.AppCoroutineDispatchers

/**
 * Keeps the last biometric auth time as epoch milliseconds in a preferences DataStore named
 * "MidaRaDataStore".
 */
class MidaRaDataStore(private val context: Context, dispatchers: AppCoroutineDispatchers) {
    private val scope: CoroutineScope = CoroutineScope(dispatchers.io + Job())

    /**
     * DataStore allows only one active store per file name in a process, so only one instance of
     * this class should be live at a time.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "MidaRaDataStore",
        scope = scope
    )

    suspend fun getMidaRaDate(): Long? = runCatching {
        context.dataStore.data.firstOrNull()?.get(midaRaDateKey)
    }.getOrNull()

    /**
     * Yields Success(true) once the edit commits; any exception from edit becomes a Failure, never
     * Success(false).
     */
    suspend fun setMidaRaDate(): Result<Boolean> = runCatching {
        context.dataStore.edit { preferences ->
            preferences[midaRaDateKey] = System.currentTimeMillis()
        }
        true
    }

    companion object {
        private val midaRaDateKey = longPreferencesKey("bio_auth_date_key")
    }
}
