/*
 * Groups twelve background colors, global and brand variants with their lighter companions, into
 * one value; as a data class, two instances with the same colors compare equal.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Global(
    val backgroundGlobalPrimary: Color,
    val backgroundGlobalSecondary: Color,
    val backgroundGlobalInverse: Color,
    val backgroundBrandPrimary: Color,
    val backgroundBrandPrimaryLight: Color,
    val backgroundBrandSecondary: Color,
    val backgroundBrandSecondaryLight: Color,
    val backgroundBrandAlternative: Color,
    val backgroundBrandAlternativeLight: Color,
    val backgroundBrandTertiary: Color,
    val backgroundBrandChatHighlight: Color,
    val backgroundBrandHighlightPrimary: Color
)
