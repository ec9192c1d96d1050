/*
 * Gives components named text styles, each an alias for a paragraph, heading or small-caps style
 * or a variant of one. Java callers reach them through either the @JvmField fields or the
 * functions.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * Named text styles of components (buttons, fields, list items ...), built on the paragraph,
 * heading and small-caps styles. Small buttons use p5 (14 sp medium), big ones p4 (16 sp medium).
 */
object TypographyTokens {
    /**
     * Read once, when the object is first used; buttonStyleOne() returns this same field.
     */
    @JvmField
    val buttonStyleOne: TextStyle = ParagraphStyles.p5
    @JvmField
    val buttonStyleTwo: TextStyle = ParagraphStyles.p4
    fun body(): TextStyle = ParagraphStyles.p1
    fun buttonStyleOne(): TextStyle = buttonStyleOne
    fun buttonStyleTwo(): TextStyle = buttonStyleTwo
    fun buttonText(): TextStyle = ParagraphStyles.p1
    fun caption(): TextStyle = SmallCapsStyles.captionLarge
    fun fieldTextStyle(): TextStyle = ParagraphStyles.p1
    fun heading(): TextStyle = HeadingStyles.heading4
    fun itemTextStyle(): TextStyle = ParagraphStyles.p2
    /**
     * The medium-weight copy is made once, at object initialisation, so every read returns the
     * same instance rather than a fresh copy.
     */
    @JvmField
    val itemTitle: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    fun labelStyle(): TextStyle = SmallCapsStyles.label1
    fun primaryStyle(): TextStyle = ParagraphStyles.p1
    fun secondaryStyle(): TextStyle = ParagraphStyles.p2
    @JvmField
    val subtitleText: TextStyle = ParagraphStyles.p2
    @JvmField
    val titleText: TextStyle = HeadingStyles.heading4
    fun typography(): TextStyle = ParagraphStyles.p1
    fun valueStyle(): TextStyle = ParagraphStyles.p2
}
