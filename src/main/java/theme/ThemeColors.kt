package theme

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.drawable.ColorRes

object ThemeColors {

    /**
     * In dark mode the passed light color is ignored and the shared grey is returned instead.
     */
    fun resolveColor(context: Context, lightModeColor: Int): Int {
        return if (DarkModeChecker.instance.isDarkMode(context)) {
            ContextCompat.getColor(context, ColorRes.olx_grey2_opaque)
        } else {
            lightModeColor
        }
    }

    /** The screen's background: white, or the shared grey in dark mode. */
    fun backgroundColor(context: Context): Int = resolveColor(context, Color.WHITE)

    /** Charcoal in both modes: the dark-mode background is the shared light grey. */
    fun getDefaultTextColor(context: Context): Int = ContextCompat.getColor(context, ColorRes.olx_charcoal)

    /**
     * Alpha is blended too, so a fully transparent base comes out about 20% opaque (0.2 × 255 ≈
     * 51).
     */
    fun getDimmedColor(context: Context, baseColor: Int): Int {
        return if (DarkModeChecker.instance.isDarkMode(context)) {
            // In dark mode, blend the color with 20% black
            ColorUtils.blendARGB(baseColor, Color.BLACK, 0.2f)
        } else {
            baseColor
        }
    }
}
