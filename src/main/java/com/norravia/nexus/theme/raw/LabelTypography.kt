/*
 * Holds the bold label fonts, which Gson reads from their annotated JSON keys.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Font

import com.google.gson.annotations.SerializedName

data class LabelTypography(
    @SerializedName("nui_font_ln1_bold") val ln1Bold: Font,
    @SerializedName("nui_font_ln2_bold") val ln2Bold: Font
): TypographyAccessorsSuperAccessor {
    /**
     * Lists both fonts in declaration order.
     */
    override fun getAll(): List<Font> = listOf(
        ln1Bold,
        ln2Bold,
    )
}
