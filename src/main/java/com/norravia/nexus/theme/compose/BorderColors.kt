/*
 * Holds nine border colours, split into brand and global, each in its own Compose snapshot state,
 * so a composable that reads one is recomposed when that value changes. The constructor arguments
 * seed these states, and code outside the class can only read them.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class BorderColors(
    bordersBrandPrimary: Color,
    bordersBrandSecondary: Color,
    bordersBrandAlternative: Color,
    bordersGlobalPrimary: Color,
    bordersGlobalSecondary: Color,
    bordersGlobalTertiary: Color,
    bordersGlobalInverse: Color,
    bordersGlobalHighlight: Color,
    bordersGlobalError: Color
) {
    /**
     * The private setter keeps every write inside this class, and because equals is not
     * overridden, two instances with the same colours still compare unequal.
     */
    var bordersBrandPrimary by mutableStateOf(bordersBrandPrimary)
        private set

    var bordersBrandSecondary by mutableStateOf(bordersBrandSecondary)
        private set

    var bordersBrandAlternative by mutableStateOf(bordersBrandAlternative)
        private set

    var bordersGlobalPrimary by mutableStateOf(bordersGlobalPrimary)
        private set

    var bordersGlobalSecondary by mutableStateOf(bordersGlobalSecondary)
        private set

    var bordersGlobalTertiary by mutableStateOf(bordersGlobalTertiary)
        private set

    var bordersGlobalInverse by mutableStateOf(bordersGlobalInverse)
        private set

    var bordersGlobalHighlight by mutableStateOf(bordersGlobalHighlight)
        private set

    var bordersGlobalError by mutableStateOf(bordersGlobalError)
        private set
}
