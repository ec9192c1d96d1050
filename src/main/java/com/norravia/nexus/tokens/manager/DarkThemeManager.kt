/*
 * Holds one process-wide theme, which starts as light, and tells every registered listener each
 * time it is assigned. setTheme maps a boolean to a ThemeType, and getTheme reads the current
 * value.
 */
package com.norravia.nexus.tokens.manager

object DarkThemeManager {

    private val listeners: MutableSet<ThemeChangedListener> = mutableSetOf()

    private var theme: ThemeType = ThemeType.LIGHT
        set(value) {
            field = value
            // Notify all listeners when the theme changes
            listeners.toList().forEach { it.onThemeChanged(value) }
        }

    fun getTheme() = theme

    fun setTheme(isDarkTheme: Boolean) {
        theme = if (isDarkTheme) ThemeType.DARK else ThemeType.LIGHT
    }

    fun addListener(listener: ThemeChangedListener) {
        listeners.add(listener)
    }

    fun removeListeners(listener: ThemeChangedListener) {
        listeners.remove(listener)
    }
}
