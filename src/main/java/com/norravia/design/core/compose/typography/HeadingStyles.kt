package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * Kotlin form of HeadingStyles.java (compiled output whose TextStyle constructor Java cannot
 * call): the heading text styles, all in the OLX font family, and the other names screens use
 * for them. Level 1 and 2 use one weight, level 3 and 4 another and a line height two units above
 * the font size.
 */
object HeadingStyles {
    @JvmField
    val heading1: TextStyle = TextStyle(fontSize = 40.sp, fontWeight = FontWeight.Medium, fontFamily = OlxFonts.fontFamily)
    @JvmField
    val heading2: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Medium, fontFamily = OlxFonts.fontFamily)
    @JvmField
    val heading3: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = OlxFonts.fontFamily, lineHeight = 26.sp)
    @JvmField
    val heading4: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = OlxFonts.fontFamily, lineHeight = 22.sp)
    @JvmField
    val Heading2: TextStyle = HeadingStyles.heading2
    @JvmField
    val Heading3: TextStyle = HeadingStyles.heading3
    @JvmField
    val Heading4: TextStyle = HeadingStyles.heading4
    @JvmField
    val HeadingMedium4: TextStyle = HeadingStyles.heading4
    fun getHeading1(): TextStyle = heading1
    fun getHeading2(): TextStyle = heading2
    fun getHeading3(): TextStyle = heading3
    fun getHeading4(): TextStyle = heading4
    @JvmField
    val heading: TextStyle = HeadingStyles.heading4
    fun heading1(): TextStyle = heading1
    fun heading2(): TextStyle = heading2
    fun heading3(): TextStyle = heading3
    fun heading4(): TextStyle = heading4
    @JvmField
    val medium: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    fun pageTitle(): TextStyle = HeadingStyles.heading4
    fun sectionTitle(): TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val standard: TextStyle = ParagraphStyles.p1
    fun subheading(): TextStyle = ParagraphStyles.p2
    @JvmField
    val title: TextStyle = HeadingStyles.heading4
    fun title(): TextStyle = title
    fun titleStyle(): TextStyle = HeadingStyles.heading4
}
