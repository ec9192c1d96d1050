/*
 * Shows a Compose screen for choosing a dark mode and applies the choice across the app. launch
 * opens it with an explicit intent, and onCreate sets the content with the current theme override
 * preselected. A selection sets the AppCompat default night mode, then refreshes the theme
 * override and stores the raw mode in the injected preferences.
 */
package com.norravia.useraccounts.profile.settings.darkmode

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getDarkThemeOverride
import com.norravia.design.core.compose.setDarkThemeOverride
import javax.inject.Inject

class DarkModeSettingsActivity : DarkModeSettingsBaseActivity() {
    /**
     * Lateinit, so it must be injected before a mode is selected. Otherwise the write below
     * throws.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    companion object {
        private const val DARK_MODE_SETTING = "dark_mode_setting"

        fun launch(context: Context) {
            val intent = Intent(context, DarkModeSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        darkModeSettings()
    }

    private fun darkModeSettings() {
        setContent {
            OlxThemeAuto {
                DarkModeSettingsScreen(
                    selected = getDarkThemeOverride(),
                    onModeSelected = { onDarkModeSelected(it.value) }
                )
            }
        }
    }

    /**
     * mode is one of the AppCompatDelegate night-mode constants, taken from the selected option's
     * value.
     */
    private fun onDarkModeSelected(@AppCompatDelegate.NightMode mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
        setDarkThemeOverride(DarkModeUtils.getNightModeFlag())
        // Stores the mode as an int under DARK_MODE_SETTING. The edit extension applies it without
        // blocking.
        preferences.edit {
            putInt(DARK_MODE_SETTING, mode)
        }
    }
}
