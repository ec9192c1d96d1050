/*
 * Maps the names screens ask for onto the base styles in ParagraphStyles, HeadingStyles and
 * SmallCapsStyles, so many members hold the very same instance and a change to a base style
 * reaches every name built on it. The fields are assigned once, on first access to this object,
 * and that access first initializes each base object they read. Zero-argument functions either
 * return one of these fields or build a fresh copy on each call. The one-argument functions return
 * the given style itself, or a copy with only its weight or decoration changed.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * The body, caption, label and title text styles that screens read by name, each built on the
 * paragraph, heading and small-caps styles; the one-argument members restyle a given style.
 */
object OlxTypography {
    /**
     * Body, Body1, body, body1, bodyDefault and the other plain p1 names all hold the same
     * ParagraphStyles.p1 instance, so they compare equal both by reference and by value.
     */
    @JvmField
    val Body: TextStyle = ParagraphStyles.p1
    @JvmField
    val Body1: TextStyle = ParagraphStyles.p1
    @JvmField
    val BodySmall: TextStyle = ParagraphStyles.p3
    /**
     * Only the weight changes, from Medium (500) to Bold (700); the 14sp size, 18sp line height,
     * small-caps feature settings and 0.8sp letter spacing of captionLarge are kept.
     */
    @JvmField
    val CaptionSemibold: TextStyle = SmallCapsStyles.captionLarge.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val Default: TextStyle = ParagraphStyles.p1
    /**
     * p3 is already Normal weight, so this copy equals p3 by value (12sp on a 16sp line) while
     * being a separate instance.
     */
    @JvmField
    val SmallRegular: TextStyle = ParagraphStyles.p3.copy(fontWeight = FontWeight.Normal)
    fun b1(): TextStyle = ParagraphStyles.p1
    @JvmField
    val badgeText: TextStyle = SmallCapsStyles.captionLarge
    fun baseTextStyle(): TextStyle = ParagraphStyles.p1
    @JvmField
    val bodies1: TextStyle = ParagraphStyles.p1
    @JvmField
    val bodies2: TextStyle = ParagraphStyles.p2
    @JvmField
    val body: TextStyle = ParagraphStyles.p1
    fun body(): TextStyle = body
    @JvmField
    val body1: TextStyle = ParagraphStyles.p1
    @JvmField
    val body2: TextStyle = ParagraphStyles.p2
    /**
     * 16sp on a 22sp line at Bold; ParagraphStyles.p4 has the same size and line height but is
     * Medium, so the two are not interchangeable.
     */
    @JvmField
    val bodyBold: TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val bodyDefault: TextStyle = ParagraphStyles.p1
    fun bodyLarge(): TextStyle = ParagraphStyles.p1
    /**
     * Equal by value to ParagraphStyles.p5: 14sp on a 20sp line at Medium.
     */
    @JvmField
    val bodyMedium: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val bodyS: TextStyle = ParagraphStyles.p1
    @JvmField
    val bodySmall: TextStyle = ParagraphStyles.p3
    fun bodySmall(): TextStyle = bodySmall
    @JvmField
    val bodyStrong: TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val bodyStyle: TextStyle = ParagraphStyles.p1
    fun bodyStyle(): TextStyle = bodyStyle
    @JvmField
    val bodyText: TextStyle = ParagraphStyles.p1
    fun bodyText(): TextStyle = bodyText
    @JvmField
    val bodyTextStyle: TextStyle = ParagraphStyles.p1
    fun bodyTextStyle(): TextStyle = bodyTextStyle
    @JvmField
    val bodyXS: TextStyle = ParagraphStyles.p3
    fun bodyXSmall(): TextStyle = ParagraphStyles.p3
    /**
     * Copies the argument with weight Bold and every other attribute kept; for example
     * bold(SmallCapsStyles.captionSmall) stays 12sp on a 12sp line with small caps and 0.8sp
     * spacing, only heavier.
     */
    fun bold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val bold3: TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val button: TextStyle = ParagraphStyles.p1
    @JvmField
    val buttonText: TextStyle = ParagraphStyles.p1
    @JvmField
    val caption: TextStyle = SmallCapsStyles.captionLarge
    fun caption(): TextStyle = caption
    /**
     * Builds a new copy on each call, so the result equals CaptionSemibold by value but is never
     * the same instance; this matters only to code that compares references.
     */
    fun captionBold(): TextStyle = SmallCapsStyles.captionLarge.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val captionRegular: TextStyle = SmallCapsStyles.captionLarge.copy(fontWeight = FontWeight.Normal)
    /**
     * The only member of this object built on captionSmall, whose line height equals its 12sp font
     * size.
     */
    fun captionSmall(): TextStyle = SmallCapsStyles.captionSmall
    @JvmField
    val captionStyle: TextStyle = SmallCapsStyles.captionLarge
    fun captionStyle(): TextStyle = captionStyle
    @JvmField
    val captionText: TextStyle = SmallCapsStyles.captionLarge
    /**
     * label1 is captionLarge, which is already Medium, so this copy changes nothing visible and
     * equals captionLarge by value.
     */
    fun cardTitleLabel(): TextStyle = SmallCapsStyles.label1.copy(fontWeight = FontWeight.Medium)
    fun chipLabel(): TextStyle = ParagraphStyles.p2
    @JvmField
    val current: TextStyle = ParagraphStyles.p1
    @JvmField
    val default: TextStyle = ParagraphStyles.p1
    fun default(): TextStyle = default
    fun defaultStyle(): TextStyle = ParagraphStyles.p1
    fun defaultTextStyle(): TextStyle = ParagraphStyles.p1
    @JvmField
    val description: TextStyle = ParagraphStyles.p2
    fun descriptionStyle(): TextStyle = ParagraphStyles.p2
    @JvmField
    val detail: TextStyle = ParagraphStyles.p3
    /**
     * Sets Medium (500) whatever the input weight, so applied to heading3 or heading4, which are
     * Bold, it makes them lighter; title(style) and titleVariant(style) give the same result.
     */
    fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    fun errorMessageStyle(): TextStyle = ParagraphStyles.p2
    fun errorStyle(): TextStyle = ParagraphStyles.p2
    @JvmField
    val extraSmall: TextStyle = ParagraphStyles.p3
    fun getBody(): TextStyle = body
    fun getBody1(): TextStyle = body1
    fun getBody2(): TextStyle = body2
    fun getBodySmall(): TextStyle = bodySmall
    fun getBodyText(): TextStyle = bodyText
    fun getParagraph(): TextStyle = ParagraphStyles.p1
    @JvmField
    val h1: TextStyle = HeadingStyles.heading1
    fun headerStyle(): TextStyle = HeadingStyles.heading4
    fun heading(): TextStyle = HeadingStyles.heading4
    @JvmField
    val heading3: TextStyle = HeadingStyles.heading3
    @JvmField
    val heading4: TextStyle = HeadingStyles.heading4
    fun heading4(): TextStyle = heading4
    fun headingStyle(): TextStyle = HeadingStyles.heading4
    @JvmField
    val headings2: TextStyle = HeadingStyles.heading2
    fun headline(): TextStyle = HeadingStyles.heading4
    @JvmField
    val helperText: TextStyle = ParagraphStyles.p3
    fun hint(): TextStyle = ParagraphStyles.p3
    @JvmField
    val hintStyle: TextStyle = ParagraphStyles.p3
    fun inputStyle(): TextStyle = ParagraphStyles.p2
    fun inputTextStyle(): TextStyle = ParagraphStyles.p2
    fun itemSubtitle(): TextStyle = ParagraphStyles.p2
    fun itemTextStyle(): TextStyle = ParagraphStyles.p2
    fun itemTitle(): TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val label: TextStyle = SmallCapsStyles.label1
    fun label(): TextStyle = label
    @JvmField
    val labelBold: TextStyle = SmallCapsStyles.label1.copy(fontWeight = FontWeight.Bold)
    fun labelStrong(): TextStyle = SmallCapsStyles.label1.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val labelStyle: TextStyle = SmallCapsStyles.label1
    fun labelStyle(): TextStyle = labelStyle
    @JvmField
    val labelText: TextStyle = SmallCapsStyles.label1
    fun labelText(): TextStyle = labelText
    /**
     * Equal by value to ParagraphStyles.ln1, which is p1 with an underline.
     */
    @JvmField
    val link: TextStyle = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)
    fun link(): TextStyle = link
    /**
     * Kotlin picks this overload or link() by argument count; this one underlines whatever it is
     * given, so link(ParagraphStyles.p2) equals ParagraphStyles.ln2.
     */
    fun link(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
    /**
     * Changes two attributes at once: linkVariant(ParagraphStyles.p2) gives 14sp on a 20sp line,
     * Medium, underlined.
     */
    fun linkVariant(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline)
    @JvmField
    val listItemTitle: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val medium: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    fun menuItemTextStyle(): TextStyle = ParagraphStyles.p2
    @JvmField
    val menuStyle: TextStyle = ParagraphStyles.p2
    fun messageTextStyle(): TextStyle = ParagraphStyles.p2
    /**
     * Returns the argument itself with no copy; resolve(style) below does the same.
     */
    fun normalize(style: TextStyle): TextStyle = style
    @JvmField
    val note: TextStyle = ParagraphStyles.p3
    @JvmField
    val overline: TextStyle = SmallCapsStyles.captionLarge
    fun overline(): TextStyle = overline
    @JvmField
    val p2: TextStyle = ParagraphStyles.p2
    fun paragraph2(): TextStyle = ParagraphStyles.p2
    fun paragraph3(): TextStyle = ParagraphStyles.p3
    fun paragraph4(): TextStyle = ParagraphStyles.p4
    fun placeholderStyle(): TextStyle = ParagraphStyles.p2
    fun primaryStyle(): TextStyle = ParagraphStyles.p1
    /**
     * p1 is already Normal, so this per-call copy equals p1 by value; textRegular is the form held
     * in a shared field.
     */
    fun regular(): TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Normal)
    fun resolve(style: TextStyle): TextStyle = style
    @JvmField
    val searchInput: TextStyle = ParagraphStyles.p2
    fun secondaryStyle(): TextStyle = ParagraphStyles.p2
    fun secondaryTextStyle(): TextStyle = ParagraphStyles.p2
    fun sectionLabel(): TextStyle = SmallCapsStyles.label1
    fun sectionTextStyle(): TextStyle = ParagraphStyles.p2
    fun sectionTitle(): TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    fun separatorTextStyle(): TextStyle = ParagraphStyles.p2
    @JvmField
    val small: TextStyle = ParagraphStyles.p3
    fun small(): TextStyle = small
    fun snackbarMessageStyle(): TextStyle = ParagraphStyles.p2
    @JvmField
    val subtitle: TextStyle = ParagraphStyles.p2
    fun subtitle(): TextStyle = subtitle
    @JvmField
    val subtitleStyle: TextStyle = ParagraphStyles.p2
    fun subtitleStyle(): TextStyle = subtitleStyle
    fun tabLabel(): TextStyle = ParagraphStyles.p2
    fun tagLabel(): TextStyle = SmallCapsStyles.captionLarge
    @JvmField
    val textBold: TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Bold)
    @JvmField
    val textRegular: TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Normal)
    @JvmField
    val textStyle: TextStyle = ParagraphStyles.p1
    fun textStyle(): TextStyle = textStyle
    fun tipStyle(): TextStyle = ParagraphStyles.p3
    @JvmField
    val title: TextStyle = HeadingStyles.heading4
    fun title(): TextStyle = title
    /**
     * Kotlin chooses this over title() when an argument is passed; it sets Medium weight on that
     * style and does not use heading4.
     */
    fun title(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val titleSmall: TextStyle = HeadingStyles.heading4
    @JvmField
    val titleStyle: TextStyle = HeadingStyles.heading4
    fun titleStyle(): TextStyle = titleStyle
    fun titleVariant(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val typography: TextStyle = ParagraphStyles.p1
    fun typography(): TextStyle = typography
    fun valueText(): TextStyle = ParagraphStyles.p2
}
