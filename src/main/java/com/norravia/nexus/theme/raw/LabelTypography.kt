package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Font

import json.JsonName

data class LabelTypography(
    @JsonName("nui_font_ln1_bold") val ln1Bold: Font,
    @JsonName("nui_font_ln2_bold") val ln2Bold: Font
): TypographyAccessorsSuperAccessor {
    /**
     * Must list both fonts, in declaration order; a new list is built on each read.
     */
    override val all: List<Font> get() = listOf(
        ln1Bold,
        ln2Bold,
    )
}
