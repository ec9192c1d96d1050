package com.norravia.design.components

import androidx.compose.material.CheckboxColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.LocalOlxColors

/**
 * Kotlin form of OlxCheckboxDefaults.java (compiled Compose output, which calls mangled names),
 * line by line after it.
 */
object OlxCheckboxDefaults {
    @Composable
    fun colors(
        checkedColor: Color = MaterialTheme.colors.secondary,
        uncheckedColor: Color = MaterialTheme.colors.onSurface,
        // The disabled default comes from the Olx palette, not from the Material colors like the
        // other two.
        disabledColor: Color = LocalOlxColors.current.greyShade4Second,
    ): CheckboxColors {
        // The colors are created again only when one of the inputs changed.
        // The unchecked color goes first and the checked color second, so keep this order.
        return remember(checkedColor, uncheckedColor, disabledColor) {
            DefaultCheckboxColors(uncheckedColor, checkedColor, disabledColor)
        }
    }
}
