/*
 * Caches one VelvaTecConfig in a preferences DataStore as a JSON string under one fixed key,
 * wrapped together with an absolute expiry timestamp. saveVelvaTecConfig computes that timestamp
 * from TimeProvider and writes the string. getVelvaTecConfig decodes the current snapshot, or
 * returns null when nothing is stored. removeAllConfig clears every entry and then cancels the
 * store's scope.
 */
package com.norravia.services.sfc.impl.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.norravia.services.sfc.impl.domain.model.VelvaTecConfig
import app.datastore.PreferencesDataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import time.TimeProvider

class VelvaTecConfigDataStore(
    private val dataStoreProviderFactory: PreferencesDataStore.Factory,
    private val timeProvider: TimeProvider
) {
    /**
     * The store is only created on first access, so constructing this class does not open it.
     */
    private val dataStore by
        lazy { dataStoreProviderFactory.create("VelvaTecConfigDataStore") }

    // Current time plus the given number of seconds, in milliseconds.
    fun expiryTime(seconds: Int) =
        timeProvider.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds.toLong())

    /**
     * Expiry is not checked here; the returned object carries expiryTime for the caller to
     * compare.
     */
    suspend fun getVelvaTecConfig(): VelvaTecConfigStatusDataStore? {
        // first() takes the current snapshot instead of observing changes, so the call returns
        // once.
        val encodedData = dataStore.preferencesFlow.map { preferences ->
            preferences[getStatusKey()]
        }.first()
        return encodedData?.let {
            // A stored string that no longer matches VelvaTecConfigStatusDataStore makes
            // this throw instead of returning null.
            Json.decodeFromString<VelvaTecConfigStatusDataStore>(
                encodedData
            )
        }
    }

    suspend fun removeAllConfig() {
        dataStore.updatePreferences {
            it.clear()
        }
        // The scope is cancelled only after the suspending clear has returned.
        dataStore.scope.cancel()
    }

    suspend fun saveVelvaTecConfig(
        config: VelvaTecConfig,
        validityInSeconds: Int
    ) {
        // With validityInSeconds 3600 and a current time of 1_000_000 ms, expiryTime becomes
        // 4_600_000.
        val encodedData = Json.encodeToString<VelvaTecConfigStatusDataStore>(
            VelvaTecConfigStatusDataStore(
                config = config,
                expiryTime = expiryTime(validityInSeconds)
            )
        )
        save(
            preferenceKey = getStatusKey(),
            encodedData = encodedData
        )
    }

    private suspend fun save(preferenceKey: Preferences.Key<String>, encodedData: String) {
        dataStore.updatePreferences {
            it[preferenceKey] = encodedData
        }
    }

    companion object {
        /**
         * Save and read share this key, so renaming it leaves data already stored under the old
         * key unread.
         */
        private val STATUS_KEY = stringPreferencesKey("services_features_config_status")
        private fun getStatusKey() = STATUS_KEY
    }
}
