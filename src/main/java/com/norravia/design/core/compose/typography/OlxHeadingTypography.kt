package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * Text styles of the design system under the names these screens use, each built on the
 * paragraph, heading and small-caps styles.
 */
object OlxHeadingTypography {
    fun headingLarge(): TextStyle = HeadingStyles.heading4
}
