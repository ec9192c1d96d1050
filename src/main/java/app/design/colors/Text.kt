/*
 * Holds nine text colors for brand and global roles, shaped like Icon but with a brand highlight.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Text(
    val textBrandPrimary: Color,
    val textBrandAlternative: Color,
    val textGlobalPrimary: Color,
    val textGlobalSecondary: Color,
    val textGlobalDisabled: Color,
    val textGlobalInverse: Color,
    val textGlobalHighlight: Color,
    val textGlobalError: Color,
    val textBrandHighlight: Color
)
