package app.analytics

import androidx.appcompat.app.AppCompatDelegate
import tracking.TrackingScope
import theme.DarkModeChecker

/**
 * Writes "t" or "f"; an explicit app night mode wins over the system setting.
 */
fun TrackingScope.addDarkMode() {
    // 1 forces light mode, 2 forces dark mode; anything else follows the system setting
    val isNightModeEnabled = when (AppCompatDelegate.getDefaultNightMode()) {
        1 -> false
        2 -> true
        else -> DarkModeChecker.instance.isDarkMode(context)
    }
    parameters.put("dark_mode", if (isNightModeEnabled) "t" else "f")
}

/**
 * Any value other than 1, including undefined or square, is reported as "l".
 */
fun TrackingScope.addOrientation() {
    val orientation = context.resources.configuration.orientation
    // 1 is portrait
    parameters.put("orientation", if (orientation == 1) "p" else "l")
}
