/*
 * Holds five border-width tokens of type Unit in Compose snapshot state, seeded by the
 * constructor, so composables that read a width track its changes.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.norravia.nexus.tokens.theme.Unit

class BorderWidthsUnits(
    widthNone: Unit,
    widthSmall: Unit,
    widthMedium: Unit,
    widthLarge: Unit,
    widthXlarge: Unit
) {
    /**
     * Only code inside this class can assign these, and its body contains no such assignment.
     */
    var widthNone by mutableStateOf(widthNone)
        private set

    var widthSmall by mutableStateOf(widthSmall)
        private set

    var widthMedium by mutableStateOf(widthMedium)
        private set

    var widthLarge by mutableStateOf(widthLarge)
        private set

    var widthXlarge by mutableStateOf(widthXlarge)
        private set
}
