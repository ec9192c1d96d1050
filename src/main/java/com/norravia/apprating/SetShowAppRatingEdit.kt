/*
 * Preferences edit that sets the show app rating flag to true; it never sets it back.
 */
package com.norravia.apprating

import androidx.datastore.preferences.core.MutablePreferences

class SetShowAppRatingEdit : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppRatingDatastore.showAppRatingKey()] = true
    }
}
