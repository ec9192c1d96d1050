/*
 * Preferences edit that writes the given timestamp under the install time key, replacing any
 * earlier value.
 */
package com.norravia.apprating

import androidx.datastore.preferences.core.MutablePreferences

class SetInstallTimeEdit(private val currentTime: Long) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppRatingDatastore.installTimeKey()] = currentTime
    }
}
