/*
 * Keeps the selected theme as process-wide state in a companion object and resolves it to a
 * ThemeAccessor from NexusThemesContainer on every read of theme. init changes the selection.
 * prepareThemeConfigurations separately installs the Android screen-size and font sources into
 * shared containers.
 */
package com.norravia.nexus.foundations.theme

import com.norravia.nexus.foundations.font.FontProviderAndroid
import com.norravia.nexus.foundations.screensize.fetch.ScreenSizeAndroidFetch
import com.norravia.nexus.theme.raw.NexusThemesContainer
import com.norravia.nexus.theme.raw.ThemeAccessor
import com.norravia.nexus.tokens.screensize.ScreenSizeContainer
import com.norravia.nexus.tokens.theme.font.FontContainer
import kotlin.jvm.JvmStatic

interface Theme {

    companion object {

        /**
         * Starts as OLX through ThemesIds.DEFAULT, so theme resolves even before init is called.
         */
        private var currentTheme: ThemesIds = ThemesIds.DEFAULT

        /**
         * Theme configurations section
         */

        private val screenSizeFetcher: ScreenSizeAndroidFetch by lazy { ScreenSizeAndroidFetch() }

        private val fontProvider: FontProviderAndroid by lazy { FontProviderAndroid() }

        /**
         * Section end
         */

        val theme: ThemeAccessor
            get() = getTheme(currentTheme)

        /**
         * The when is exhaustive over the enum, so a new ThemesIds entry needs a branch here.
         */
        internal fun getTheme(themesIds: ThemesIds): ThemeAccessor {
            return when (themesIds) {
                ThemesIds.MOTORS -> NexusThemesContainer.motors
                ThemesIds.OLX -> NexusThemesContainer.olx
            }
        }

        @JvmStatic
        fun init(themeInitProperties: ThemeInitProperties): Boolean {
            currentTheme = themeInitProperties.themeId()
            return true
        }

        /**
         * The first call here creates the lazy fetcher and provider; later calls reinstall the
         * same instances.
         */
        internal fun prepareThemeConfigurations() {
            ScreenSizeContainer.screenSizeFetcher = screenSizeFetcher
            FontContainer.fontProvider = fontProvider
        }
    }
}
