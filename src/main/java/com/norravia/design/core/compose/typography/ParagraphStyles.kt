/*
 * Builds each paragraph style straight from the TextStyle constructor and reads only
 * OlxFonts.fontFamily, so the other style objects can read these fields during their own
 * initialization without a cycle. Line height is the font size plus 6sp for the 16sp and 14sp
 * styles, and plus 4sp for the 12sp one.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * Paragraph text styles p1..p5 (regular and medium body text in two sizes and a small one) and
 * the underlined link styles ln1 and ln2, read through Paragraphs1..7.
 */
object ParagraphStyles {
    @JvmField
    val p1: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = OlxFonts.fontFamily, lineHeight = 22.sp)
    @JvmField
    val p2: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = OlxFonts.fontFamily, lineHeight = 20.sp)
    @JvmField
    val p3: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = OlxFonts.fontFamily, lineHeight = 16.sp)
    /**
     * Same size and line height as p1, but Medium (500) rather than Normal (400); p5 pairs with p2
     * in the same way.
     */
    @JvmField
    val p4: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = OlxFonts.fontFamily, lineHeight = 22.sp)
    @JvmField
    val p5: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = OlxFonts.fontFamily, lineHeight = 20.sp)
    @JvmField
    val ln1: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = OlxFonts.fontFamily, lineHeight = 22.sp, textDecoration = TextDecoration.Underline)
    @JvmField
    val ln2: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = OlxFonts.fontFamily, lineHeight = 20.sp, textDecoration = TextDecoration.Underline)
}
