package com.norravia.design.core.compose

import androidx.compose.runtime.Composable

/** The theme's accent colour tokens (icon backgrounds and the like): the current theme's tokens. */
object LocalOlxAccentColors {
    val current: OlxTokens
        @Composable
        get() = getTokens()
}
