package com.norravia.design.components

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Kotlin form of OlxRadioButtonDefaults.java (compiled Compose output, which calls mangled
 * names), line by line after it.
 */
object OlxRadioButtonDefaults {
    @Composable
    fun colors(
        selectedColor: Color = MaterialTheme.colors.secondary,
        // This uses the same entry as selectedColor, so both states share one color unless one
        // of them is passed.
        unselectedColor: Color = MaterialTheme.colors.secondary,
        disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
    ): RadioButtonColors {
        // The colors are created again only when one of the inputs changed.
        // The selected color comes first here, whereas the checkbox puts its unchecked color
        // first.
        return remember(selectedColor, unselectedColor, disabledColor) {
            DefaultRadioButtonColors(selectedColor, unselectedColor, disabledColor)
        }
    }
}
