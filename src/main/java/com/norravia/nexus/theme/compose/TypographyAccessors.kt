/*
 * Groups the headline, paragraph and label typography sets into one value.
 */
package com.norravia.nexus.theme.compose

data class TypographyAccessors(
    val headlineTypography: HeadlineTypography,
    val paragraphTypography: ParagraphTypography,
    val labelTypography: LabelTypography
)
