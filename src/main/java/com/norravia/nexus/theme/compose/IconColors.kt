/*
 * Groups nine icon colors, each stored in its own Compose mutable state, so a read during
 * composition registers a dependency on that one color. Every setter is private, so code outside
 * the class can only read the values supplied at construction.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class IconColors(
    iconBrandPrimary: Color,
    iconBrandAlternative: Color,
    iconGlobalPrimary: Color,
    iconGlobalSecondary: Color,
    iconGlobalDisabled: Color,
    iconGlobalInverse: Color,
    iconGlobalHighlighted: Color,
    iconGlobalError: Color,
    iconGlobalChatHighlighted: Color,
) {
    /**
     * Inside the initializer the name refers to the constructor parameter, not the property being
     * declared, so no property reads itself.
     */
    var iconBrandPrimary: Color by mutableStateOf(iconBrandPrimary)
        private set
    var iconBrandAlternative: Color by mutableStateOf(iconBrandAlternative)
        private set
    var iconGlobalPrimary: Color by mutableStateOf(iconGlobalPrimary)
        private set
    var iconGlobalSecondary: Color by mutableStateOf(iconGlobalSecondary)
        private set
    var iconGlobalDisabled: Color by mutableStateOf(iconGlobalDisabled)
        private set
    var iconGlobalInverse: Color by mutableStateOf(iconGlobalInverse)
        private set
    var iconGlobalHighlighted: Color by mutableStateOf(iconGlobalHighlighted)
        private set
    var iconGlobalError: Color by mutableStateOf(iconGlobalError)
        private set
    var iconGlobalChatHighlighted: Color by mutableStateOf(iconGlobalChatHighlighted)
        private set
}
