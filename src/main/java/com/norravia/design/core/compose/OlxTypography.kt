package com.norravia.design.core.compose

import androidx.compose.material.Typography
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Kotlin form of OlxTypography.java: the Material typography of OlxTheme. Slots left out take
 * Material's defaults. Two slots reuse heading 3 and heading 4 through TypographyStyles.derive.
 */
object OlxTypography {
    @JvmField
    val typography: Typography = Typography(
        defaultFontFamily = OlxFonts.fontFamily,
        h1 = HeadingStyles.heading1,
        h2 = HeadingStyles.heading2,
        h3 = TypographyStyles.derive(HeadingStyles.heading3),
        h4 = HeadingStyles.heading3,
        h5 = TypographyStyles.derive(HeadingStyles.heading4),
        h6 = HeadingStyles.heading4,
        body1 = com.norravia.design.core.compose.typography.OlxTypography.getBody1(),
        body2 = com.norravia.design.core.compose.typography.OlxTypography.getBody2(),
    )
}
