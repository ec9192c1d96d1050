package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.manager.DarkThemeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The built-in themes are read from their JSON by the SerializedName keys on the token fields: a key
 * that does not match leaves the token null (Gson ignores Kotlin's non-null types).
 */
class ThemeAccessorTest {

    @After
    fun lightAgain() = DarkThemeManager.setTheme(false)

    @Test
    fun everyTokenOfBothThemesIsRead() {
        for (theme in listOf(NexusThemesContainer.olx, NexusThemesContainer.motors)) {
            val groups = theme.colorsAccessors.functional.all.map { it.getAll() } +
                theme.typographyAccessors.functional.all.map { it.getAll() } +
                theme.unitsAccessors.functional.all.map { it.getAll() }
            for (tokens in groups) {
                assertTrue(tokens.isNotEmpty())
                tokens.forEach { assertTrue("a token was not read", it != null) }
            }
        }
    }

    @Test
    fun colourFollowsDarkMode() {
        val primary = NexusThemesContainer.olx.colorsAccessors.functional.globalColors.backgroundGlobalPrimary
        assertEquals(0xFFFFFFFF.toInt(), primary.valueType)
        DarkThemeManager.setTheme(true)
        assertEquals(0xFF12151B.toInt(), primary.valueType)
    }

    @Test
    fun spacingIsTheScreenSizeValue() {
        assertEquals(16f, NexusThemesContainer.olx.unitsAccessors.functional.themeSpacingsUnits.space16.valueType)
    }
}
