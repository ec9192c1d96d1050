/*
 * Fallback provider that ignores the requested FontData and returns a family with the device's
 * default font at normal weight.
 */
package com.norravia.nexus.tokens.theme.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font

import com.norravia.nexus.tokens.theme.FontData

class FontProviderDefault : FontProvider {
    override fun getFont(fontData: FontData) = FontFamily(
        Font(
            DeviceFontFamilyName("default"),
            FontWeight.Normal
        ),
    )
}
