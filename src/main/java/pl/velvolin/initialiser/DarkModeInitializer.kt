/*
 * Applies the stored dark-mode choice at startup. It reads the int under "dark_mode_setting" and
 * falls back to following the system. It sets that value as AppCompatDelegate's default night
 * mode, then passes DarkModeUtils' night flag to the Compose theme override.
 */
package pl.velvolin.initialiser

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.norravia.design.core.compose.setDarkThemeOverride
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeUtils
import prefs.SharedPrefs

class DarkModeInitializer : Initializer {
    override fun attachApplication(application: Application) {
        val darkMode = application.readDarkModeSetting()

        AppCompatDelegate.setDefaultNightMode(darkMode)
        setDarkThemeOverride(DarkModeUtils.getNightModeFlag())
    }

    private fun Context.readDarkModeSetting(): Int {
        // The stored value goes straight to setDefaultNightMode, so it must be one of
        // AppCompatDelegate's MODE_NIGHT_* constants.
        return SharedPrefs.getInt(this, "dark_mode_setting", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
