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
object TextStyles {
    @JvmField
    val body: TextStyle = ParagraphStyles.p1
    fun body(): TextStyle = body
    fun bodySmall(): TextStyle = ParagraphStyles.p3
    @JvmField
    val heading: TextStyle = HeadingStyles.heading4
    fun labelStyle(): TextStyle = SmallCapsStyles.label1
}
