/*
 * Keeps a category list, its colors and a version string as separate preference entries, with the
 * list and the colors stored as JSON text. Readers get flows that decode again on every store
 * change, while the version is read once as a snapshot. Each setter edits just one key, and any
 * failure from encoding or writing is caught and dropped, so callers get no signal.
 */
package com.norravia.category.data

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.norravia.category.response.CategoryResponse
import com.norravia.common.category.model.CategoriesColors
import com.norravia.common.category.model.Category
import dispatchers.AppCoroutineDispatchers
import json.JsonCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

class CategoriesDataStore(
    private val context: Context,
    private val json: JsonCodec,
    dispatchers: AppCoroutineDispatchers
) {
    /**
     * The DataStore runs its work in this scope on the io dispatcher, and SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    /**
     * A corrupt file is not surfaced as an error; the handler's empty preferences replace it, so
     * every key then reads as absent.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "categoriesDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler {
            handleCorruption(it)
        },
        scope = scope
    )
    companion object {
        private val versionKey = stringPreferencesKey("categories_version")
        private val categoriesKey = stringPreferencesKey("categories")
        private val colorsKey = stringPreferencesKey("colors")
        // Handles the whole list as one JSON array, the same form that setCategories writes and
        // getCategories reads.
        private val categoriesSerializer = ListSerializer(CategoryResponse.serializer())

        // A corrupted store is replaced with empty preferences.
        private fun handleCorruption(it: CorruptionException): Preferences {
            return emptyPreferences()
        }
    }

    private fun getDataFlow(): Flow<Preferences> = context.dataStore.data

    /**
     * The outer runCatching covers only building the flow; decoding happens later, each time a
     * collector receives new preferences, and a value that no longer decodes is read as null.
     */
    fun getCategories(): Flow<List<Category>?> = runCatching {
        getDataFlow().map { preferences ->
            val colors = preferences[colorsKey]
                ?.let { runCatching { json.decodeFromString(CategoriesColors.serializer(), it) }.getOrNull() }
            // A missing or undecodable categories entry makes this emission null, so decoding
            // errors reach the collector as null instead of ending the flow.
            preferences[categoriesKey]
                ?.let { runCatching { json.decodeFromString(categoriesSerializer, it) }.getOrNull() }
                ?.let { it.mapCategoryTree(context) }
                ?.also { colors?.let { colors -> it.applyColors(colors) } }
        }
    }.getOrDefault(flowOf(null))

    fun getColors(): Flow<CategoriesColors?> = runCatching {
        getDataFlow()
            .map { preferences ->
                preferences[colorsKey]?.let { runCatching { json.decodeFromString(CategoriesColors.serializer(), it) }.getOrNull() }
            }
    }.getOrDefault(flowOf(null))

    // Empty when no version is stored or reading fails.
    suspend fun getVersion(): String = runCatching {
        requireNotNull(
            getDataFlow()
                .first()[versionKey]
        )
    }.getOrDefault("")

    suspend fun setCategories(categories: List<CategoryResponse>) {
        runCatching {
            // Only this key changes, and the version is stored by a separate call, so a reader can
            // briefly see new categories alongside the old version.
            context.dataStore.edit { it[categoriesKey] = json.encodeToString(categoriesSerializer, categories) }
        }
    }

    suspend fun setColors(colors: CategoriesColors) {
        runCatching {
            context.dataStore.edit { it[colorsKey] = json.encodeToString(CategoriesColors.serializer(), colors) }
        }
    }

    suspend fun setVersion(version: String) {
        runCatching {
            context.dataStore.edit { it[versionKey] = version }
        }
    }
}
