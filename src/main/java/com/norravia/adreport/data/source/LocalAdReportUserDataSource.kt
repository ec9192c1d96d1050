/*
 * Keeps a user's email and name as strings in a Preferences DataStore and reads them back through
 * suspend calls. Reads take one snapshot and yield an empty string for an unset key, and writes
 * update one key through edit.
 */
package com.norravia.adreport.data.source

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LocalAdReportUserDataSource(
    private val context: Context,
    dispatchers: AppCoroutineDispatchers,
) {

    /**
     * SupervisorJob keeps one failed child from cancelling this scope, which the DataStore below
     * runs on.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatchers.io + SupervisorJob())

    // A corrupted file is replaced by empty preferences.
    private fun handleCorruption(it: CorruptionException) = emptyPreferences()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "LocalAdReportUserDataSource",
        corruptionHandler = ReplaceFileCorruptionHandler { handleCorruption(it) },
        scope = scope,
    )

    suspend fun getEmail(): String {
        // first() takes the current snapshot and stops collecting, so the call returns once
        // instead of observing changes.
        return context.dataStore.data.map {
            it[EMAIL_STRING_PREFERENCE]
        }.first().orEmpty()
    }

    suspend fun getName(): String {
        return context.dataStore.data.map {
            it[NAME_STRING_PREFERENCE]
        }.first().orEmpty()
    }

    /**
     * The value passed as name is stored under the email key.
     */
    suspend fun setEmail(name: String) {
        context.dataStore.edit {
            it[EMAIL_STRING_PREFERENCE] = name
        }
    }

    suspend fun setName(name: String) {
        context.dataStore.edit {
            it[NAME_STRING_PREFERENCE] = name
        }
    }

    companion object {
        /**
         * These key strings are the names stored on disk, so renaming them leaves earlier values
         * unread.
         */
        val EMAIL_STRING_PREFERENCE = stringPreferencesKey("EMAIL")
        val NAME_STRING_PREFERENCE = stringPreferencesKey("NAME")
    }
}
