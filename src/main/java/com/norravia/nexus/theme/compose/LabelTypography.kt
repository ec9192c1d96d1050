/*
 * Holds two label text styles in Compose snapshot state; outside code can read them, but only the
 * class itself can assign them.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class LabelTypography(
    ln1Bold: TextStyle,
    ln2Bold: TextStyle,
) {
    var ln1Bold: TextStyle by mutableStateOf(ln1Bold)
        private set

    var ln2Bold: TextStyle by mutableStateOf(ln2Bold)
        private set
}
