package com.norravia.nexus.tokens.theme.font

import androidx.compose.ui.text.font.FontFamily
import com.norravia.nexus.tokens.theme.FontData

/** Gives the font family for a font token's family and weight. */
interface FontProvider {
    fun getFont(fontData: FontData): FontFamily
}
