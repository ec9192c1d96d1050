package com.norravia.nexus.theme.raw

import json.JsonName

/**
 * Groups the three typography sets read from the "headline", "paragraph" and "label" keys.
 */
data class TypographyAccessors(
    @field:JsonName("headline") val headlineTypography: HeadlineTypography,
    @field:JsonName("paragraph") val paragraphTypography: ParagraphTypography,
    @field:JsonName("label") val labelTypography: LabelTypography,
){
    /**
     * A fresh list on each read, always in headline, paragraph, label order.
     */
    val all: List<TypographyAccessorsSuperAccessor>
        get() = listOf(headlineTypography, paragraphTypography, labelTypography)
}
