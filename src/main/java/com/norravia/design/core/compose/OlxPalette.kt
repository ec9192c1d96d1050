package com.norravia.design.core.compose

import androidx.compose.ui.graphics.Color

/** The brand palette by hue, each hue in shades. */
object OlxPalette {
    val secondary = OlxShades(shade500 = Color(0xFF7F97A8))
}

/** One hue's shades. */
class OlxShades(val shade500: Color)
