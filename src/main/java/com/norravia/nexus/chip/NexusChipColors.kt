/*
 * Defines how a chip picks its colours during composition from its enabled, selected and pressed
 * state.
 */
package com.norravia.nexus.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * All three methods take the same flag triple, so text, background and border can be chosen to
 * match.
 */
interface NexusChipColors {
    @Composable
    fun textColor(
        enabled: Boolean,
        selected: Boolean,
        pressed: Boolean
    ): Color

    @Composable
    fun backgroundColor(
        enabled: Boolean,
        selected: Boolean,
        pressed: Boolean
    ): Color

    @Composable
    fun borderColor(
        enabled: Boolean,
        selected: Boolean,
        pressed: Boolean
    ): Color
}
