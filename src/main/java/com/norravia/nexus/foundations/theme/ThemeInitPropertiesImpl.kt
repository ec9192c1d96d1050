/*
 * A ThemeInitProperties that always reports the theme id given at construction.
 */
package com.norravia.nexus.foundations.theme

class ThemeInitPropertiesImpl(private val themeId: ThemesIds) :
    ThemeInitProperties {
    override fun themeId(): ThemesIds {
        return themeId
    }
}
