/*
 * Collects seven background and transparency colors in Compose snapshot state, so composables that
 * read a color during composition are tracked as its readers. The setters are private, so outside
 * code only ever sees the constructor arguments.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class MiscColors(
    backgroundBrandDisabled: Color,
    backgroundBrandError: Color,
    backgroundBrandHighlightSecondary: Color,
    backgroundBrandToolTip: Color,
    backgroundBrandDiscount: Color,
    backgroundBrandInverse: Color,
    globalTransparent: Color,
) {
    /**
     * Each delegate gets its own state object, so a change to one color would invalidate only
     * readers of that color.
     */
    var backgroundBrandDisabled: Color by mutableStateOf(backgroundBrandDisabled)
        private set
    var backgroundBrandError: Color by mutableStateOf(backgroundBrandError)
        private set
    var backgroundBrandHighlightSecondary: Color by mutableStateOf(backgroundBrandHighlightSecondary)
        private set
    var backgroundBrandToolTip: Color by mutableStateOf(backgroundBrandToolTip)
        private set
    var backgroundBrandDiscount: Color by mutableStateOf(backgroundBrandDiscount)
        private set
    var backgroundBrandInverse: Color by mutableStateOf(backgroundBrandInverse)
        private set
    var globalTransparent: Color by mutableStateOf(globalTransparent)
        private set
}
