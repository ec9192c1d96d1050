package com.norravia.design.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * OlxTheme under the names some screens use: as a wrapper (DesignTheme { ... }, AppTheme { ... })
 * and as the holder of the current theme's tokens.
 */
object DesignTheme {
    val tokens: OlxTokens
        @JvmName("currentTokens")
        @Composable
        get() = getTokens()

    @Composable
    fun getTokens(): OlxTokens = com.norravia.design.core.compose.getTokens()

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = OlxThemeAuto(content = content)
}

object AppTheme {
    @Composable
    fun colors(): OlxTokens = getTokens()

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = OlxThemeAuto(content = content)
}

/** Sets the view's content inside OlxThemeAuto. */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) = withOlxTheme(content)

fun ComposeView.withAppTheme(content: @Composable () -> Unit) = withOlxTheme(content)

fun ComposeView.withDesignTheme(content: @Composable () -> Unit) = withOlxTheme(content)

/** The dark-theme override that OlxTheme's default reads; null follows the system. */
fun getDarkThemeOverride(): Boolean? = darkThemeOverride

fun setDarkThemeOverride(value: Boolean?) {
    darkThemeOverride = value
}
