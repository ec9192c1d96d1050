package com.norravia.listing.favorites

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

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

    /**
     * Held by each write, and by each new reader until its first value: DataStore 1.1.1 gives a reader that starts
     * while a write is under way the file's old content under the write's new version, and then skips the write's
     * value as not newer, so that reader never saw the ids (the favourites tab's count or its list stayed empty).
     */
    private val writing = Mutex()

    private fun data(): Flow<Preferences> = flow {
        var first = true
        writing.lock()
        try {
            context.dataStore.dataFlowOrEmpty().collect {
                if (first) {
                    first = false
                    writing.unlock()
                }
                emit(it)
            }
        } finally {
            if (first) writing.unlock()
        }
    }

    private suspend fun edit(transform: suspend (MutablePreferences) -> Unit) =
        writing.withLock { context.dataStore.edit(transform) }

    /** Emits an empty set until ids have been stored. */
    fun observeIds(): Flow<Set<String>> = data().map { preferences ->
        preferences[idsKey].orEmpty()
    }

    suspend fun addId(adId: String) {
        edit { pref -> pref[idsKey] = pref[idsKey].orEmpty() + adId }
    }

    suspend fun removeId(adId: String) {
        edit { pref -> pref[idsKey] = pref[idsKey].orEmpty() - adId }
    }

    suspend fun saveIds(ids: Collection<String>) {
        edit { pref -> pref[idsKey] = ids.toSet() }
    }

    suspend fun clear() {
        edit { pref -> pref.remove(idsKey) }
    }

    fun viewTypeFlow(): Flow<ListItemType> = data().map { preferences ->
        ListItemType.entries.firstOrNull { it.key == preferences[viewTypeKey] } ?: defaultViewType()
    }

    suspend fun saveViewType(viewType: ListItemType) {
        edit { pref -> pref[viewTypeKey] = viewType.key }
    }

    companion object {
        private val idsKey = stringSetPreferencesKey("ids")
        private val viewTypeKey = stringPreferencesKey("view_type")

        fun defaultViewType(): ListItemType = ListItemType.Grid
    }
}
