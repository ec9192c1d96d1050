/*
 * Maps six headline font tokens from theme JSON onto Font properties and returns them as one list
 * through TypographyAccessorsSuperAccessor.getAll.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName
import com.norravia.nexus.tokens.theme.Font

data class HeadlineTypography(
    @field:SerializedName("nui_font_h1_bold")
    val h1Bold: Font,
    @field:SerializedName("nui_font_h2_bold")
    val h2Bold: Font,
    @field:SerializedName("nui_font_h3_regular")
    val h3Regular: Font,
    @field:SerializedName("nui_font_h3_bold")
    val h3Bold: Font,
    @field:SerializedName("nui_font_h4_regular")
    val h4Regular: Font,
    @field:SerializedName("nui_font_h4_bold")
    val h4Bold: Font
): TypographyAccessorsSuperAccessor {
    override fun getAll(): List<Font> {
        // Keeps declaration order from h1 to h4, so index zero is h1Bold. A new font must be added
        // here as well.
        return listOf(
            h1Bold,
            h2Bold,
            h3Regular,
            h3Bold,
            h4Regular,
            h4Bold,
        )
    }
}
