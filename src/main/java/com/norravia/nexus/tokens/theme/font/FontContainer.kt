/*
 * Global, replaceable font provider; font lookups go to whichever provider is currently set.
 */
package com.norravia.nexus.tokens.theme.font

import com.norravia.nexus.tokens.theme.FontData

object FontContainer {

    var fontProvider: FontProvider = FontProviderDefault()

    fun getFontFamily(fontData: FontData) = fontProvider.getFont(fontData)
}
