/*
 * Holds four corner-radius tokens of type Unit, each wrapped in Compose snapshot state that
 * composables observe when they read it. The constructor supplies the values, and they are
 * read-only from outside.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.norravia.nexus.tokens.theme.Unit

class BorderRadiusesUnits(
    radiusNone: Unit,
    radiusSmall: Unit,
    radiusMedium: Unit,
    radiusLarge: Unit
) {
    var radiusNone by mutableStateOf(radiusNone)
        private set

    var radiusSmall by mutableStateOf(radiusSmall)
        private set

    var radiusMedium by mutableStateOf(radiusMedium)
        private set

    var radiusLarge by mutableStateOf(radiusLarge)
        private set
}
