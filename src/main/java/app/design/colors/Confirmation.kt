/*
 * Holds the three background colors for success, warning and error confirmation screens.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Confirmation(
    val backgroundBrandConfirmationScreenSuccess: Color,
    val backgroundBrandConfirmationScreenWarning: Color,
    val backgroundBrandConfirmationScreenError: Color
)
