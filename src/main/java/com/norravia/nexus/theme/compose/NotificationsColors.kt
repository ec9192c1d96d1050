/*
 * Holds five notification background colors as separate Compose snapshot states. Composables that
 * read one during composition become its tracked readers, and the private setters limit outside
 * code to reading the constructor values.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class NotificationsColors(
    backgroundBrandNotificationDot: Color,
    backgroundBrandNotificationWarning: Color,
    backgroundBrandNotificationError: Color,
    backgroundBrandNotificationSuccess: Color,
    backgroundBrandNotificationNeutral: Color,
) {
    /**
     * The getValue and setValue imports let the `by` delegation route each plain property read
     * through its state object.
     */
    var backgroundBrandNotificationDot: Color by mutableStateOf(backgroundBrandNotificationDot)
        private set
    var backgroundBrandNotificationWarning: Color by mutableStateOf(backgroundBrandNotificationWarning)
        private set
    var backgroundBrandNotificationError: Color by mutableStateOf(backgroundBrandNotificationError)
        private set
    var backgroundBrandNotificationSuccess: Color by mutableStateOf(backgroundBrandNotificationSuccess)
        private set
    var backgroundBrandNotificationNeutral: Color by mutableStateOf(backgroundBrandNotificationNeutral)
        private set
}
