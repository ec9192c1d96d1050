/*
 * Holds six headline text styles as Compose snapshot state, so composables that read a style are
 * tracked as its readers; outside code can read the styles but cannot assign them.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class HeadlineTypography(
    h1Bold: TextStyle,
    h2Bold: TextStyle,
    h3Regular: TextStyle,
    h3Bold: TextStyle,
    h4Regular: TextStyle,
    h4Bold: TextStyle,
) {
    /**
     * The right-hand name refers to the constructor parameter, not this property, so the state
     * starts from the style that was passed in.
     */
    var h1Bold: TextStyle by mutableStateOf(h1Bold)
        private set

    var h2Bold: TextStyle by mutableStateOf(h2Bold)
        private set

    var h3Regular: TextStyle by mutableStateOf(h3Regular)
        private set

    var h3Bold: TextStyle by mutableStateOf(h3Bold)
        private set

    var h4Regular: TextStyle by mutableStateOf(h4Regular)
        private set

    var h4Bold: TextStyle by mutableStateOf(h4Bold)
        private set
}
