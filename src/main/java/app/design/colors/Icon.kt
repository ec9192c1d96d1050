/*
 * Holds nine icon colors for brand and global roles; content equality decides whether replacing it
 * in MutableColorScheme notifies readers.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Icon(
    val iconBrandPrimary: Color,
    val iconBrandAlternative: Color,
    val iconGlobalPrimary: Color,
    val iconGlobalSecondary: Color,
    val iconGlobalDisabled: Color,
    val iconGlobalInverse: Color,
    val iconGlobalHighlight: Color,
    val iconGlobalError: Color,
    val iconGlobalChatHighlight: Color
)
