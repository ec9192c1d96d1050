package theme

import android.content.Context

/** The light-mode colour [color] (ARGB) as the current theme shows it: itself, or the shared grey in dark mode (ThemeColors.resolveColor). */
fun themedColor(context: Context, color: Int): Int = ThemeColors.resolveColor(context, color)
