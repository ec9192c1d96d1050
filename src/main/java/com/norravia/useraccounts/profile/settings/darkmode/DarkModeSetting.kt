package com.norravia.useraccounts.profile.settings.darkmode

import androidx.appcompat.app.AppCompatDelegate
import com.fixeads.olxportugal.R

/**
 * The choices of the dark mode screen: value is the AppCompat night mode it applies, isDarkMode
 * the theme override it stands for (null: follow the system).
 */
enum class DarkModeSetting(
    @AppCompatDelegate.NightMode val value: Int,
    val titleRes: Int,
    val isDarkMode: Boolean?,
) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.dark_mode_setting_light, false),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.dark_mode_setting_dark, true),
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.dark_mode_setting_system, null),
}
