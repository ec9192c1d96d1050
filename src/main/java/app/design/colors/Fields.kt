/*
 * Holds the background colors for active, disabled and inverse fields.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Fields(
    val backgroundBrandFieldsActive: Color,
    val backgroundBrandFieldsDisabled: Color,
    val backgroundBrandFieldsInverse: Color
)
