package config

import android.content.SharedPreferences

/**
 * The app configuration that the start fetches, kept in [preferences]: whether the configured
 * features (delivery) are on for this market.
 */
class ConfigurationPreference(private val preferences: SharedPreferences) {

    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    companion object {
        const val KEY_ENABLED = "configuration_enabled"
    }
}
