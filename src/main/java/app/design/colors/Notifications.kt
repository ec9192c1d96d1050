/*
 * Holds the five notification background colors: the dot plus warning, error, success and neutral
 * variants.
 */
package app.design.colors

import androidx.compose.ui.graphics.Color

data class Notifications(
    val backgroundBrandNotificationDot: Color,
    val backgroundBrandNotificationWarning: Color,
    val backgroundBrandNotificationError: Color,
    val backgroundBrandNotificationSuccess: Color,
    val backgroundBrandNotificationNeutral: Color
)
