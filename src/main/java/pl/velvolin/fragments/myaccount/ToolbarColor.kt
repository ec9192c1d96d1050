/*
 * Applies a colour with a 0–1 opacity as an ActionBar or Toolbar background, both through
 * withAlpha, which keeps the RGB channels and replaces the alpha.
 */
package pl.velvolin.fragments.myaccount

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.appcompat.widget.Toolbar

import kotlin.math.roundToInt

private fun withAlpha(color: Int, alpha: Float): Int {
    // roundToInt throws on NaN, so NaN maps to 0 (fully transparent); for example, alpha 0.5 gives
    // 128.
    val safeAlpha = if (alpha.isNaN()) 0f else alpha
    val normalizedAlpha = (255.0f * safeAlpha).roundToInt()
    return Color.argb(
        normalizedAlpha,
        Color.red(color),
        Color.green(color),
        Color.blue(color),
    )
}

internal fun androidx.appcompat.app.ActionBar.setActionBarColor(color: Int, alpha: Float) {
    setBackgroundDrawable(ColorDrawable(withAlpha(color, alpha)))
}

internal fun Toolbar.setToolbarColor(color: Int, alpha: Float) {
    setBackgroundColor(withAlpha(color, alpha))
}
