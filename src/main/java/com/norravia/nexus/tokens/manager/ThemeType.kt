package com.norravia.nexus.tokens.manager

/** Light or dark mode, as DarkThemeManager holds it. */
enum class ThemeType {
    LIGHT,
    DARK,
}

/** Told by DarkThemeManager each time the mode is set. */
fun interface ThemeChangedListener {
    fun onThemeChanged(theme: ThemeType)
}
