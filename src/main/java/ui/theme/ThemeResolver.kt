/*
 * Picks the day or night dialog theme from the night-mode bits of the current configuration.
 */
package ui.theme

import android.content.Context
import android.content.res.Configuration
import com.norravia.motors_parts_module.impl.ThemeAttrs

internal object ThemeResolver {
    fun getDialogTheme(context: Context): Int {
        val isDarkTheme = isNightMode(context)
        return if (isDarkTheme) ThemeAttrs.DialogThemeNight else ThemeAttrs.DialogThemeDay
    }

    fun isNightMode(context: Context): Boolean {
        // The mask keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both count as day.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }
}
