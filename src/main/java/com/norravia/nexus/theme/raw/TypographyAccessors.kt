/*
 * Groups the headline, paragraph and label typographies that are parsed from JSON under those
 * three keys.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName

data class TypographyAccessors(
    @field:SerializedName("headline") val headlineTypography: HeadlineTypography,
    @field:SerializedName("paragraph") val paragraphTypography: ParagraphTypography,
    @field:SerializedName("label") val labelTypography: LabelTypography,
){
    /**
     * Rebuilt on each read, always in headline, paragraph, label order.
     */
    val all: List<TypographyAccessorsSuperAccessor>
        get() = listOf(headlineTypography, paragraphTypography, labelTypography)
}
