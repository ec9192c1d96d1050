package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * Kotlin form of SmallCapsStyles.java: caption styles that draw letters as small capitals
 * through OpenType font features ("c2sc, smcp" turns both capitals and lowercase letters into
 * small caps, so the source text's case does not change the look).
 */
object SmallCapsStyles {
    @JvmField
    val captionLarge: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = OlxFonts.fontFamily, lineHeight = 18.sp, fontFeatureSettings = "c2sc, smcp", letterSpacing = 0.8.sp)
    @JvmField
    val captionSmall: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = OlxFonts.fontFamily, lineHeight = 12.sp, fontFeatureSettings = "c2sc, smcp", letterSpacing = 0.8.sp)
    @JvmField
    val label1: TextStyle = captionLarge
    @JvmField
    val label2: TextStyle = captionSmall
    @JvmField
    val CaptionLarge: TextStyle = SmallCapsStyles.captionLarge
    @JvmField
    val CaptionSmall: TextStyle = SmallCapsStyles.captionSmall
    fun captionLarge(): TextStyle = captionLarge
    fun getCaptionLarge(): TextStyle = captionLarge
    fun getCaptionSmall(): TextStyle = captionSmall
    fun label(): TextStyle = SmallCapsStyles.label1
    @JvmField
    val regular: TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Normal)
    fun small(): TextStyle = ParagraphStyles.p3
    @JvmField
    val title: TextStyle = HeadingStyles.heading4
}
