/*
 * Prepares theme configuration and dark-mode state, picks a theme by id, and provides that theme's
 * colour, typography and unit accessors to content through composition locals. Content reads them
 * back through the NexusTheme object's getters.
 */
@file:JvmName("NexusThemeKt")

package com.norravia.nexus.foundations.composetheme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.norravia.nexus.foundations.theme.Theme
import com.norravia.nexus.foundations.theme.ThemesIds
import com.norravia.nexus.theme.compose.localColorsAccessorsAccessor
import com.norravia.nexus.theme.compose.localTypographyAccessorsAccessor
import com.norravia.nexus.theme.compose.localUnitsAccessorsAccessor
import com.norravia.nexus.theme.compose.staticColorsAccessors
import com.norravia.nexus.theme.compose.staticTypographyAccessors
import com.norravia.nexus.theme.compose.staticUnitsAccessors
import com.norravia.nexus.tokens.manager.DarkThemeManager

@Composable
fun NexusTheme(
    themeId: ThemesIds? = null,
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Called before the theme lookup below, and again on every recomposition of this function.
    Theme.prepareThemeConfigurations()
    // Dark mode follows the system setting unless the caller passes useDarkTheme, and the flag
    // goes to the manager on every call.
    DarkThemeManager.setTheme(useDarkTheme)

    // Falls back to the default theme when no id is given or the id has no theme
    val currentTheme =
        if (themeId == null)
            Theme.theme
        else
            Theme.getTheme(themeId) ?: Theme.theme

    // All three accessors are built from the same chosen theme, so the provided locals agree on
    // one theme.
    val colorsAccessor = localColorsAccessorsAccessor(currentTheme)
    val typographyAccessor = localTypographyAccessorsAccessor(currentTheme)
    val unitsAccessor = localUnitsAccessorsAccessor(currentTheme)

    // The values apply only inside content; NexusTheme getters used outside this call get nothing
    // from it.
    CompositionLocalProvider(
        staticColorsAccessors provides colorsAccessor,
        staticTypographyAccessors provides typographyAccessor,
        staticUnitsAccessors provides unitsAccessor,
        content = content
    )
}
