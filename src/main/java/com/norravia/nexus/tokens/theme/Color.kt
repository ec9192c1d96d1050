/*
 * A color token that holds light and dark ColorData plus metadata. Its ARGB int and Compose color
 * follow the theme that DarkThemeManager reports at each read. Its description lists both hex
 * values whatever the current theme.
 */
package com.norravia.nexus.tokens.theme

import androidx.compose.ui.graphics.Color as ComposeColor

import com.norravia.nexus.tokens.ComposeUIProviding
import com.norravia.nexus.tokens.designtoken.DesignTokenDescribingJunction
import com.norravia.nexus.tokens.manager.DarkThemeManager
import com.norravia.nexus.tokens.manager.ThemeType

data class Color(
    val light: ColorData,
    val dark: ColorData,
    val meta: Meta,
) : DesignTokenDescribingJunction<Int>, ComposeUIProviding<ComposeColor> {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var tokenGroup: String

    override lateinit var tokenName: String

    override val valueType: Int
        get() = when (DarkThemeManager.getTheme()) {
            ThemeType.LIGHT -> light.valueType
            ThemeType.DARK -> dark.valueType
        }

    /**
     * Built from the packed ARGB int on every access, so a theme switch shows on the next read.
     */
    override val composeUi: ComposeColor
        get() = ComposeColor(valueType)

    /**
     * A null description is appended as an empty line.
     */
    override fun resolveDescription(): String = buildString {
        appendLine(meta.displayName)
        appendLine(meta.description.orEmpty())
        appendLine("Light: #${light.hex}")
        append("Dark: #${dark.hex}")
    }
}
