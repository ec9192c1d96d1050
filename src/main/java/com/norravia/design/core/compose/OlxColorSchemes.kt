/*
 * Builds a light and a dark ColorScheme from groups and colours in OlxColors, and lets composables
 * read the scheme provided through LocalOlxColors.
 */
package com.norravia.design.core.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

val lightScheme = ColorScheme(
    grey = OlxColors.darkSetOne,
    blue = OlxColors.lightSetOne,
    teal = OlxColors.lightSetTwo,
    red = OlxColors.lightSetThree,
    yellow = OlxColors.lightSetFour,
    surface = OlxColors.paletteColor30,
    isDark = false,
)

val darkScheme = ColorScheme(
    grey = OlxColors.darkSetTwo,
    blue = OlxColors.lightSetFive,
    teal = OlxColors.lightSetSix,
    red = OlxColors.lightSetSeven,
    yellow = OlxColors.lightSetEight,
    surface = OlxColors.paletteColor66,
    isDark = true,
)

/**
 * Marked composable because reading a composition local needs a composition; it yields the nearest
 * provided value.
 */
@get:Composable
val MaterialTheme.olxColors: ColorScheme
    get() = LocalOlxColors.current
