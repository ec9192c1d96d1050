package com.norravia.design.core.compose

/**
 * The themes OlxTheme draws: Light, Dark, and Charcoal (the dark scheme on a charcoal surface).
 */
enum class Theme {
    Light,
    Dark,
    Charcoal
}
