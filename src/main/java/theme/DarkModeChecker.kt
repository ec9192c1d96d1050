/*
 * Reports whether a context's configuration is in night mode; one shared checker is exposed
 * through the companion.
 */
package theme

import android.content.Context
import android.content.res.Configuration

class DarkModeChecker {
    companion object {
        val instance = DarkModeChecker()
    }

    fun isDarkMode(context: Context): Boolean {
        // Infix and binds tighter than ==, so only the masked night bits are compared.
        return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
