/*
 * Derives a themed context whose night mode follows how bright a given background color is, so
 * resources resolve to match that background.
 */
package theme

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.ColorUtils
import app.drawable.StyleRes

class ThemeContextWrapper {
    companion object {
        val instance = ThemeContextWrapper()
    }


    fun createThemedContext(context: Context, backgroundColor: Int): Context {
        // Luminance runs from 0 to 1; white gives 1.0 and is treated as light (night off), black
        // gives 0 (night on).
        val backgroundColorOpacity = ColorUtils.calculateLuminance(backgroundColor)
        val isLightBackground = backgroundColorOpacity >= 0.5
        val uiMode = if (isLightBackground) {
            Configuration.UI_MODE_NIGHT_NO
        } else {
            Configuration.UI_MODE_NIGHT_YES
        }

        val configuration = Configuration(context.resources.configuration)
        // Clears only the night bits before setting them, keeping the UI mode type bits from the
        // original configuration.
        configuration.uiMode = uiMode or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())

        return ContextThemeWrapper(
            context.createConfigurationContext(configuration),
            StyleRes.Theme_Olx
        )
    }
}
