/*
 * Keeps one integer count in a Preferences DataStore file, read as a flow and changed by
 * overwriting it or clearing the file. Both writes run inside runCatching, so failures are dropped
 * silently.
 */
package com.norravia.listing.favorites.search

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.core.util.dataFlowOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import dispatchers.AppCoroutineDispatchers

class ElviRioDataStore(
    private val context: Context,
    dispatchers: AppCoroutineDispatchers,
) {
    /**
     * Runs the DataStore's work on the IO dispatcher; SupervisorJob keeps one failing child from
     * cancelling the whole scope.
     */
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())
    /**
     * The delegate sits on this instance, so a second instance would open the same
     * "ElviRio" file again; unreadable file contents are replaced by empty preferences.
     */
    private val Context.dataStore by
    preferencesDataStore(
        name = "ElviRio",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        scope = scope,
    )

    suspend fun clear() {
        // Removes every key, so observeCount falls back to 0 afterwards.
        runCatching {
            context.dataStore.edit { pref ->
                pref.clear()
            }
        }
    }

    /**
     * A missing key reads as 0, so a new or cleared file emits 0.
     */
    fun observeCount() = context.dataStore.dataFlowOrEmpty().map { preferences ->
        preferences[countKey] ?: 0
    }

    suspend fun setTotalCount(count: Int) {
        // Replaces any earlier value; a thrown error is swallowed and the caller gets no signal.
        runCatching {
            context.dataStore.edit { pref ->
                pref[countKey] = count
            }
        }
    }

    companion object {
        private val countKey = intPreferencesKey("count")
    }
}
