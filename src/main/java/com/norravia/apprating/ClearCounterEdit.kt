/*
 * Preferences edit function that sets the rating counter to zero.
 */
package com.norravia.apprating

import androidx.datastore.preferences.core.MutablePreferences

class ClearCounterEdit : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppRatingDatastore.counterKey()] = 0
    }
}
