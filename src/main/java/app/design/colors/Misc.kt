/*
 * Holds six assorted background colors, for disabled, error, highlight, tooltip, discount and
 * inverse surfaces.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Misc(
    val backgroundBrandDisabled: Color,
    val backgroundBrandError: Color,
    val backgroundBrandHighlight: Color,
    val backgroundBrandTooltip: Color,
    val backgroundBrandDiscount: Color,
    val backgroundBrandInverse: Color
)
