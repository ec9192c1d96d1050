package com.norravia.listing.favorites

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.core.util.dataFlowOrEmpty
import com.norravia.listing.ListItemType
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The ids of the user's observed ads and the view type of the favourites list, on the device. */
class ObservedAdDataStore(
    private val context: Context,
    dispatchers: AppCoroutineDispatchers,
) {
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    private val Context.dataStore by
    preferencesDataStore(
        name = "ObservedAds",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        scope = scope,
    )

    /** Emits an empty set until ids have been stored. */
    fun observeIds(): Flow<Set<String>> = context.dataStore.dataFlowOrEmpty().map { preferences ->
        preferences[idsKey].orEmpty()
    }

    suspend fun addId(adId: String) {
        context.dataStore.edit { pref -> pref[idsKey] = pref[idsKey].orEmpty() + adId }
    }

    suspend fun removeId(adId: String) {
        context.dataStore.edit { pref -> pref[idsKey] = pref[idsKey].orEmpty() - adId }
    }

    suspend fun saveIds(ids: Collection<String>) {
        context.dataStore.edit { pref -> pref[idsKey] = ids.toSet() }
    }

    suspend fun clear() {
        context.dataStore.edit { pref -> pref.remove(idsKey) }
    }

    fun viewTypeFlow(): Flow<ListItemType> = context.dataStore.dataFlowOrEmpty().map { preferences ->
        ListItemType.entries.firstOrNull { it.key == preferences[viewTypeKey] } ?: defaultViewType()
    }

    suspend fun saveViewType(viewType: ListItemType) {
        context.dataStore.edit { pref -> pref[viewTypeKey] = viewType.key }
    }

    companion object {
        private val idsKey = stringSetPreferencesKey("ids")
        private val viewTypeKey = stringPreferencesKey("view_type")

        fun defaultViewType(): ListItemType = ListItemType.Grid
    }
}
