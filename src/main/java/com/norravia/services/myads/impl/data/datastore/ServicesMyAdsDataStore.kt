/*
 * Stores one boolean flag recording whether the add-specializations action was clicked, in a
 * preferences store built from the injected factory. Reads take only the first emission of the
 * preferences flow and treat a missing key as false. The save method only ever writes true, so
 * nothing here can clear the flag.
 */
package com.norravia.services.myads.impl.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.PreferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class ServicesMyAdsDataStore(
    private val dataStoreProviderFactory: PreferencesDataStore.Factory
) {
    /**
     * The factory is called on first use, not when this class is constructed, and the same store
     * is reused afterwards.
     */
    private val dataStore by lazy { createDataStore() }

    suspend fun getAddSpecializationsClicked(): Boolean {
        return dataStore
            .preferencesFlow
            .map {
                it[dataStoreLastServiceOptionsServiceKey]
            }.first() ?: false
    }

    suspend fun saveAddSpecializationsClicked() {
        dataStore.updatePreferences {
            it[dataStoreLastServiceOptionsServiceKey] = true
        }
    }

    private fun createDataStore(): PreferencesDataStore =
        dataStoreProviderFactory.create(
            prefsFile = DATA_STORE_NAME
        )

    private companion object {
        private const val DATA_STORE_NAME = "ServicesMyAdsDataStore"
        private val dataStoreLastServiceOptionsServiceKey =
            booleanPreferencesKey(name = "services_specializations_clicked")
    }
}
