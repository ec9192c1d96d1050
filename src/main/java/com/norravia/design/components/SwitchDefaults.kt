package com.norravia.design.components

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Kotlin form of SwitchDefaults.java (compiled Compose output, which calls mangled names), line
 * by line after it; the colour defaults are the Material switch's theme colours.
 */
object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant,
        checkedTrackColor: Color = checkedThumbColor,
        checkedAlpha: Float = 1.0f,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
        uncheckedAlpha: Float = 0.16f,
        // Disabled colors default to the enabled ones faded over the surface color. The disabled
        // defaults come after the enabled colors are resolved, so they follow any enabled color
        // that was passed.
        disabledCheckedThumbColor: Color = checkedThumbColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        disabledCheckedTrackColor: Color = checkedTrackColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        disabledUncheckedThumbColor: Color = uncheckedThumbColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        disabledUncheckedTrackColor: Color = uncheckedTrackColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
    ): ToggleColors =
        // checkedAlpha goes into both checked tracks. uncheckedAlpha goes in for both unchecked
        // tracks. The other four colors are passed as they are. Unlike the checkbox and radio
        // colors, a new object is built on every call.
        DefaultSwitchColors(
            checkedThumbColor,
            checkedTrackColor.copy(alpha = checkedAlpha),
            uncheckedThumbColor,
            uncheckedTrackColor.copy(alpha = uncheckedAlpha),
            disabledCheckedThumbColor,
            disabledCheckedTrackColor.copy(alpha = checkedAlpha),
            disabledUncheckedThumbColor,
            disabledUncheckedTrackColor.copy(alpha = uncheckedAlpha),
        )
}
