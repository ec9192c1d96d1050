/*
 * Groups the nine border colors of the theme, brand and global roles, as one immutable value
 * compared by content.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Border(
    val bordersBrandPrimary: Color,
    val bordersBrandSecondary: Color,
    val bordersBrandAlternative: Color,
    val bordersGlobalPrimary: Color,
    val bordersGlobalSecondary: Color,
    val bordersGlobalTertiary: Color,
    val bordersGlobalInverse: Color,
    val bordersGlobalHighlight: Color,
    val bordersGlobalError: Color
)
