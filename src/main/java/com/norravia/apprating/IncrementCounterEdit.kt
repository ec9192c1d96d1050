/*
 * Preferences edit that stores one more than the value it was built with, e.g. 4 becomes 5, not
 * reading the stored count.
 */
package com.norravia.apprating

import androidx.datastore.preferences.core.MutablePreferences

class IncrementCounterEdit(private val counter: Int) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppRatingDatastore.counterKey()] = counter + 1
    }
}
