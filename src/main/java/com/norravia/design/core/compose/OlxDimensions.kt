package com.norravia.design.core.compose

import androidx.compose.ui.unit.dp

/** The theme's spacing steps (only the one the screens use). */
object OlxDimensions {
    val spaceXl = 24.dp
}

val OlxTheme.dimensions: OlxDimensions
    get() = OlxDimensions
