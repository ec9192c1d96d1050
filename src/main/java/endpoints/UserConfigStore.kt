package endpoints

import android.content.Context

/** The user settings that remote config sets, kept in the app's preferences. */
class UserConfigStore(context: Context) {

    private val preferences = context.getSharedPreferences("user_config", Context.MODE_PRIVATE)

    /** Whether requests may be made as an anonymous user (remote config's anonymous_user_enabled). */
    fun setAnonymousUserEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("anonymous_user_enabled", enabled).apply()
    }

    /** Remote config's default, true, until the first fetch stores its value. */
    fun isAnonymousUserEnabled(): Boolean = preferences.getBoolean("anonymous_user_enabled", true)
}
