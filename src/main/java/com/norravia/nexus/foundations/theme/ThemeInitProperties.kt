package com.norravia.nexus.foundations.theme

/** What Theme.init is given: the theme to use. */
interface ThemeInitProperties {
    fun themeId(): ThemesIds
}
