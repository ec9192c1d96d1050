/*
 * Stores one boolean, whether to show onboarding, in a Preferences DataStore attached to the
 * Context. Reads treat a missing key, an empty flow or any exception as true, so onboarding shows
 * until false is written; hideOnboarding reads the current value and then writes false.
 */
package com.syletia.comms.notificationhub.common.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Top-level delegate, so every NotificationHubDataStore built from a Context uses the one
 * DataStore instance the delegate caches for this file name.
 */
private val Context.notificationHubDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.syletia.comms.notificationhub"
)

class NotificationHubDataStore(
    private val context: Context
) {
    companion object {
        private val SHOW_ONBOARDING_KEY = booleanPreferencesKey("show_onboarding")
    }

    suspend fun shouldShowOnboarding(): Boolean =
        runCatching {
            context.notificationHubDataStore.data
                .map { preferences -> preferences[SHOW_ONBOARDING_KEY] ?: true }
                .firstOrNull() ?: true
        }.getOrDefault(true) // If DataStore is corrupted or fails, show onboarding (safe fallback)

    suspend fun hideOnboarding() {
        // Skips the write when the flag already reads false; since a failed read returns true, a
        // read error still leads to an attempted write.
        if(shouldShowOnboarding()) {
            runCatching {
                context.notificationHubDataStore.edit { preferences ->
                    preferences[SHOW_ONBOARDING_KEY] = false
                }
            } // If write fails, we'll just show onboarding again next time (minor issue)
        }
    }
}
