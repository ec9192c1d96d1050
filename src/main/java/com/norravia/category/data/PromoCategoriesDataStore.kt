/*
 * Caches promo categories and the time they were saved in a preferences DataStore, storing each
 * category as a JSON string inside a string set. The store is built on first access on an IO
 * scope. At that point it migrates both keys from the "start_preference" shared preferences file
 * and replaces a corrupt file with empty preferences. setPromoCategories writes the list and the
 * time in one edit. The two getters read them back, turning failures or absent values into null or
 * 0.
 */
package com.norravia.category.data

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.norravia.common.category.model.PromoCategory
import dispatchers.AppCoroutineDispatchers
import json.JsonCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PromoCategoriesDataStore(
    private val context: Context,
    private val json: JsonCodec,
    dispatchers: AppCoroutineDispatchers,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope the DataStore runs in.
     */
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "promoCategoriesDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler {
            // After a corrupt file is replaced, reads return a null list and a date of 0.
            emptyPreferences()
        },
        produceMigrations = ::sharedPreferencesMigration,
        scope = scope,
    )

    val preferencesFlow: Flow<Preferences>
        get() = context.dataStore.data

    fun getPromoCategories(): Flow<List<PromoCategory>?> {
        return runCatching {
            // The inner runCatching turns an emission whose entries fail to decode into null, and
            // a missing key also gives null.
            preferencesFlow.map {
                runCatching {
                    it[cacheKey]?.map { entry ->
                        json.decodeFromString(PromoCategory.serializer(), entry)
                    }
                }.getOrNull()
            }
        }.getOrElse { flowOf(null) }
    }

    suspend fun setPromoCategories(
        promoCategories: List<PromoCategory>,
        currentTime: Long = System.currentTimeMillis(),
    ) {
        runCatching {
            context.dataStore.edit {
                // Entries are stored as a set, so their order is not kept and identical entries
                // collapse into one; any failure of the edit is discarded.
                it[cacheKey] = promoCategories.map { entry ->
                    json.encodeToString(PromoCategory.serializer(), entry)
                }.toSet()
                it[dateKey] = currentTime
            }
        }
    }

    suspend fun getPromoCategoriesDate(): Long {
        return runCatching {
            // A missing date throws in requireNotNull and, like a failed read, becomes 0.
            requireNotNull(preferencesFlow.first()[dateKey])
        }.getOrDefault(0L)
    }

    // Moves the cached values out of the legacy shared preferences file.
    private fun sharedPreferencesMigration(
        context: Context,
    ): List<DataMigration<Preferences>> = listOf(
        SharedPreferencesMigration(
            context = context,
            sharedPreferencesName = "start_preference",
            keysToMigrate = keys,
        ),
    )

    companion object {
        private val dateKey = longPreferencesKey("promo_category_cache_date")
        private val cacheKey = stringSetPreferencesKey("promo_category_cache")
        // These names must match dateKey and cacheKey so that migrated values land under the keys
        // read here.
        private val keys = setOf("promo_category_cache_date", "promo_category_cache")
    }
}
