/*
 * Builds the app's Compose theme from a Theme value. OlxTheme picks the dark or light scheme and
 * wraps content in MaterialTheme with colours mapped by toMaterialColors. ProvideOlxLocalProviders
 * then publishes tokens, palette, the dark flag and the helpers as composition locals. The Boolean
 * and OlxThemeAuto overloads only derive a Theme from darkThemeOverride or the system setting and
 * delegate. Every local here except LocalIsDark throws when read without a provider, so its
 * readers must sit inside an OlxTheme call.
 */
package com.norravia.design.core.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import core.util.ExperimentHelper
import core.util.FeatureFlagHelper
import dagger.hilt.android.EntryPointAccessors
import app.design.colors.MutableColorScheme
import com.norravia.design.core.compose.OlxColors.paletteColor29
import com.norravia.design.core.compose.OlxColors.paletteColor31

/**
 * Private, so composables read it through Tokens. A static local invalidates its whole subtree
 * whenever a new value is provided, so ProvideOlxLocalProviders keeps one remembered instance per
 * isDark.
 */
private val LocalTokens =
    staticCompositionLocalOf { defaultOlxTokens() }

val LocalOlxColors =
    staticCompositionLocalOf { defaultOlxColorPalette() }

// When non-null, overrides the system dark theme setting
var darkThemeOverride by mutableStateOf<Boolean?>(null)

val LocalIsDark =
    staticCompositionLocalOf { defaultIsDark() }

val LocalExperimentHelper =
    staticCompositionLocalOf<ExperimentHelper> { defaultExperimentHelper() }

val LocalFeatureFlagHelper =
    staticCompositionLocalOf<FeatureFlagHelper> { defaultFeatureFlagHelper() }

/**
 * Readable only during composition; outside OlxTheme this reaches defaultOlxTokens and fails.
 */
val Tokens: MutableColorScheme
    @Composable
    get() = LocalTokens.current

fun defaultExperimentHelper(): ExperimentHelper {
    throw IllegalStateException("LocalExperimentHelper not provided. Did you forget to use OlxTheme?")
}

fun defaultFeatureFlagHelper(): FeatureFlagHelper {
    throw IllegalStateException("LocalFeatureFlagHelper not provided. Did you forget to use OlxTheme?")
}

fun defaultOlxColorPalette(): ColorScheme {
    error("No OlxColorPalette provided")
}

/**
 * The only default that does not throw, so content outside OlxTheme is treated as light.
 */
fun defaultIsDark(): Boolean {
    return false
}

fun defaultOlxTokens(): MutableColorScheme {
    error("No Tokens provided")
}

@Composable
fun OlxTheme(
    theme: Theme,
    content: @Composable () -> Unit
) {
    // Charcoal reuses darkScheme and differs from Dark only in the Material surface colour that
    // toMaterialColors picks.
    val colors = when (theme) {
        Theme.Dark, Theme.Charcoal -> darkScheme
        Theme.Light -> lightScheme
    }
    // A fresh wrapper on every call; ProvideOlxLocalProviders copies it into the remembered
    // instance instead of providing it directly.
    val olxTokens = MutableColorScheme(colors)

    MaterialTheme(
        colors = toMaterialColors(colors, theme),
        typography = OlxTypography.typography,
        shapes = OlxShapes.shapes,
    ) {
        ProvideOlxLocalProviders(
            colors = colors,
            olxTokens = olxTokens,
            isDark = theme != Theme.Light,
            content = content
        )
    }
}

@Composable
fun OlxTheme(
    darkTheme: Boolean = darkThemeOverride ?: isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Maps only to Dark or Light, never Charcoal. The default argument is evaluated per call, so a
    // non-null darkThemeOverride wins over the system setting.
    OlxTheme(if (darkTheme) Theme.Dark else Theme.Light, content = content)
}

/**
 * OlxTheme that follows the system dark setting (or darkThemeOverride). With addBackground the
 * content is drawn on the theme's background colour.
 */
@Composable
fun OlxThemeAuto(
    addBackground: Boolean = false,
    content: @Composable () -> Unit
) {
    OlxTheme {
        if (addBackground) {
            // The background is greyShade1 of the chosen scheme, as set by toMaterialColors.
            Surface(color = MaterialTheme.colors.background, content = content)
        } else {
            content()
        }
    }
}

@Composable
fun ProvideOlxLocalProviders(
    colors: ColorScheme,
    olxTokens: MutableColorScheme,
    isDark: Boolean,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val appContext = context.applicationContext

    // Remembered per isDark and updated in place
    val rememberedColors = remember(isDark) { colors }
    // On the first composition for a given isDark the argument itself is kept. Later
    // recompositions copy the new values into that same object, so the provided reference stays
    // stable. Flipping from Dark to Light changes the key and starts over with that call's
    // instance.
    rememberedColors.copyFrom(colors)

    val rememberedTokens = remember(isDark) { olxTokens }
    rememberedTokens.copyFrom(olxTokens)

    // Falls back to no-op helpers when the entry point is not available
    val serviceLocatorHelpers = remember {
        try {
            // Runs once per call site because remember has no key, so theme changes do not repeat
            // the lookup. The first element feeds LocalExperimentHelper and the second
            // LocalFeatureFlagHelper.
            val provider = EntryPointAccessors.fromApplication(appContext, FeatureFlagProvider::class.java)
            provider.flags to provider.basicFlags
        } catch (e: IllegalStateException) {
            NoOpFeatureFlags to NoOpBasicFeatureFlags
        }
    }

    // Content colour and alpha both come from the primary text token, so Material Text and Icon
    // inside default to it. The alpha is that colour's own alpha component.
    CompositionLocalProvider(
        LocalTokens provides rememberedTokens,
        LocalOlxColors provides rememberedColors,
        LocalIsDark provides isDark,
        LocalExperimentHelper provides serviceLocatorHelpers.first,
        LocalFeatureFlagHelper provides serviceLocatorHelpers.second,
        LocalContentColor provides rememberedTokens.text.textGlobalPrimary,
        LocalContentAlpha provides rememberedTokens.text.textGlobalPrimary.alpha,
        content = content
    )
}

/**
 * Maps OLX color scheme to Material Colors object
 */
fun toMaterialColors(colors: ColorScheme, theme: Theme): Colors =
    Colors(
        primary = colors.greyShade7,
        primaryVariant = colors.greyShade7,
        secondary = colors.greyShade7,
        secondaryVariant = colors.greyShade7,
        background = colors.greyShade1,
        surface = if (theme == Theme.Charcoal) paletteColor29 else colors.greyShade1,
        error = colors.redShade5,
        onPrimary = colors.greyShade1,
        onSecondary = colors.greyShade1,
        onBackground = colors.greyShade7,
        onSurface = colors.greyShade7,
        onError = paletteColor31,
        isLight = theme == Theme.Light
    )
