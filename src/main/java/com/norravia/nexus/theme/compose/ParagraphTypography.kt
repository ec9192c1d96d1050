/*
 * Stores fifteen paragraph text styles, named p1 to p5, each in regular, bold and link variants,
 * and holds every one in its own Compose snapshot state. A composable that reads a style during
 * composition is tracked against that state alone. The setters are private, so outside code can
 * read the styles given to the constructor but cannot replace them.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class ParagraphTypography(
    p1Regular: TextStyle,
    p1Bold: TextStyle,
    p1Link: TextStyle,
    p2Regular: TextStyle,
    p2Bold: TextStyle,
    p2Link: TextStyle,
    p3Regular: TextStyle,
    p3Bold: TextStyle,
    p3Link: TextStyle,
    p4Regular: TextStyle,
    p4Bold: TextStyle,
    p4Link: TextStyle,
    p5Regular: TextStyle,
    p5Bold: TextStyle,
    p5Link: TextStyle,
) {
    /**
     * The right-hand name resolves to the constructor parameter, so each state starts from the
     * passed style; the same pattern repeats for all fifteen properties.
     */
    var p1Regular: TextStyle by mutableStateOf(p1Regular)
        private set

    var p1Bold: TextStyle by mutableStateOf(p1Bold)
        private set

    var p1Link: TextStyle by mutableStateOf(p1Link)
        private set

    var p2Regular: TextStyle by mutableStateOf(p2Regular)
        private set

    var p2Bold: TextStyle by mutableStateOf(p2Bold)
        private set

    var p2Link: TextStyle by mutableStateOf(p2Link)
        private set

    var p3Regular: TextStyle by mutableStateOf(p3Regular)
        private set

    var p3Bold: TextStyle by mutableStateOf(p3Bold)
        private set

    var p3Link: TextStyle by mutableStateOf(p3Link)
        private set

    var p4Regular: TextStyle by mutableStateOf(p4Regular)
        private set

    var p4Bold: TextStyle by mutableStateOf(p4Bold)
        private set

    var p4Link: TextStyle by mutableStateOf(p4Link)
        private set

    var p5Regular: TextStyle by mutableStateOf(p5Regular)
        private set

    var p5Bold: TextStyle by mutableStateOf(p5Bold)
        private set

    var p5Link: TextStyle by mutableStateOf(p5Link)
        private set
}
