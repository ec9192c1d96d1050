package config

import android.content.SharedPreferences
import pl.velvolin.app.startup.data.ConfigurationData

/**
 * The parts of the startup configuration (GET application/startup-configuration) that the app
 * keeps between launches, in the default shared preferences.
 */
class ConfigurationPreference(private val preferences: SharedPreferences) {

    /** Delivery (buying and selling with shipping) is on in the last configuration saved. */
    fun isEnabled(): Boolean = preferences.getBoolean(KEY_DELIVERY_ENABLED, false)

    /** Whether posting asks for the phone number, as the backend said; null before any configuration. */
    fun postAdPhoneUsers(): Boolean? =
        if (preferences.contains(KEY_POST_AD_PHONE_USERS)) preferences.getBoolean(KEY_POST_AD_PHONE_USERS, false) else null

    /** The app update version that the previous configuration offered; 0 when none. */
    fun previousVersionCode(): Int = preferences.getInt(KEY_PREVIOUS_VERSION_CODE, 0)

    fun save(configurationData: ConfigurationData) {
        val features = configurationData.features.map { it.name }
        preferences.edit()
            .putBoolean(KEY_DELIVERY_ENABLED, FEATURE_DELIVERY in features)
            .putBoolean(KEY_POST_AD_PHONE_USERS, FEATURE_POST_AD_PHONE_USERS in features)
            .putInt(KEY_PREVIOUS_VERSION_CODE, configurationData.appUpdateAvailable?.toIntOrNull() ?: 0)
            .apply()
    }

    companion object {
        const val FEATURE_DELIVERY = "delivery"
        const val FEATURE_POST_AD_PHONE_USERS = "post_ad_phone_users"
        private const val KEY_DELIVERY_ENABLED = "configuration_delivery_enabled"
        private const val KEY_POST_AD_PHONE_USERS = "configuration_post_ad_phone_users"
        private const val KEY_PREVIOUS_VERSION_CODE = "configuration_previous_version_code"
    }
}
