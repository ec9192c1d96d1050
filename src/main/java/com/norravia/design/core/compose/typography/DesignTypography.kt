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
object DesignTypography {
    fun body(): TextStyle = ParagraphStyles.p1
    fun bodyStyle(): TextStyle = ParagraphStyles.p1
    fun filterTitle(): TextStyle = HeadingStyles.heading4
    fun getDefaultStyles(): TextStyle = ParagraphStyles.p1
    fun getTypography2Styles(): TextStyle = ParagraphStyles.p1
    @JvmField
    val labelStyle: TextStyle = SmallCapsStyles.label1
    fun textStyle(): TextStyle = ParagraphStyles.p1
    fun title(): TextStyle = HeadingStyles.heading4
    fun titleStyle(): TextStyle = HeadingStyles.heading4
}
