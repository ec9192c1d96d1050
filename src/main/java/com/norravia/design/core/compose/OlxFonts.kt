package com.norravia.design.core.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import fonts.FontResources

/**
 * Kotlin form of OlxFonts.java (compiled output that Java cannot call). Three faces share one
 * family. Each weight maps to exactly one resource, so a fourth face needs its own weight.
 */
object OlxFonts {
    @JvmField
    val fontFamily: FontFamily = FontFamily(
        Font(FontResources.olx_regular, FontWeight.Normal),
        Font(FontResources.olx_medium, FontWeight.Medium),
        Font(FontResources.olx_book, FontWeight.Bold)
    )

    fun getFontFamily(): FontFamily = fontFamily
}
