/*
 * Maps many alias names onto the paragraph (p1–p3), heading (heading1–heading4) and small-caps
 * (captionLarge, captionSmall, label1) styles. Some aliases add an underline, a weight or font
 * features. Each is a getter without a backing field, so every read goes back to the base style,
 * and aliases using copy() build a new TextStyle on each read. The capitalised aliases carry JVM
 * getter names of their own.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

// The text styles and restylings that screens import one by one, each built on the paragraph,
// heading and small-caps styles.

val actionTextStyle: TextStyle
    get() = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)

val asTextStyle: TextStyle
    get() = ParagraphStyles.p1

/**
 * Returns p1 as it is, with no weight applied; the bold variants are the ones built with
 * copy(fontWeight = FontWeight.Bold).
 */
val bigDefaultBolder: TextStyle
    get() = ParagraphStyles.p1

val body: TextStyle
    get() = ParagraphStyles.p1

val body1: TextStyle
    get() = ParagraphStyles.p1

/**
 * copy() keeps every other attribute of p1 and replaces only the weight, so size and line height
 * keep following p1.
 */
val body1Bold: TextStyle
    get() = ParagraphStyles.p1.copy(fontWeight = FontWeight.Bold)

val body2: TextStyle
    get() = ParagraphStyles.p2

val body2Bold: TextStyle
    get() = ParagraphStyles.p2.copy(fontWeight = FontWeight.Bold)

val body3: TextStyle
    get() = ParagraphStyles.p3

val body6: TextStyle
    get() = ParagraphStyles.p1

val bodyBold: TextStyle
    get() = ParagraphStyles.p1.copy(fontWeight = FontWeight.Bold)

val bodyDefault: TextStyle
    get() = ParagraphStyles.p1

val bodyLarge: TextStyle
    get() = ParagraphStyles.p1

val bodyMedium: TextStyle
    get() = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)

/**
 * Sets Normal weight explicitly, so this alias stays regular even if p1 itself carries another
 * weight; captionRegular and labelRegular do the same for their bases.
 */
val bodyRegular: TextStyle
    get() = ParagraphStyles.p1.copy(fontWeight = FontWeight.Normal)

val bodySmall: TextStyle
    get() = ParagraphStyles.p3

val bodyStyle: TextStyle
    get() = ParagraphStyles.p1

val bodyText: TextStyle
    get() = ParagraphStyles.p1

val bodyTypography: TextStyle
    get() = ParagraphStyles.p1

val caption: TextStyle
    get() = SmallCapsStyles.captionLarge

val captionLarge: TextStyle
    get() = SmallCapsStyles.captionLarge

val captionRegular: TextStyle
    get() = SmallCapsStyles.captionLarge.copy(fontWeight = FontWeight.Normal)

val captionSmall: TextStyle
    get() = SmallCapsStyles.captionSmall

/**
 * Adds the OpenType features c2sc and smcp to captionSmall; copy() replaces any feature settings
 * captionSmall had rather than adding to them.
 */
val captionSmallCaps: TextStyle
    get() = SmallCapsStyles.captionSmall.copy(fontFeatureSettings = "c2sc, smcp")

val captionStyle: TextStyle
    get() = SmallCapsStyles.captionLarge

val captionText: TextStyle
    get() = SmallCapsStyles.captionLarge

val captionTextStyle: TextStyle
    get() = SmallCapsStyles.captionLarge

val captionTypography: TextStyle
    get() = SmallCapsStyles.captionLarge

val defaultTextStyle: TextStyle
    get() = ParagraphStyles.p1

val getTextStyle: TextStyle
    get() = ParagraphStyles.p1

/**
 * Only h1 reaches heading1, and heading2 and heading3 have one alias each; every other heading or
 * title alias here resolves to heading4.
 */
val h1: TextStyle
    get() = HeadingStyles.heading1

val h4TextStyle: TextStyle
    get() = HeadingStyles.heading4

val headerTextStyle: TextStyle
    get() = HeadingStyles.heading4

val heading2: TextStyle
    get() = HeadingStyles.heading2

val heading3: TextStyle
    get() = HeadingStyles.heading3

val heading4: TextStyle
    get() = HeadingStyles.heading4

val headingLarge: TextStyle
    get() = HeadingStyles.heading4

val headingStyle: TextStyle
    get() = HeadingStyles.heading4

val headingTypography: TextStyle
    get() = HeadingStyles.heading4

val headlineTextStyle: TextStyle
    get() = HeadingStyles.heading4

val helperStyle: TextStyle
    get() = ParagraphStyles.p3

/**
 * Input text uses p2 here, whereas TypographyTokens.fieldTextStyle() returns p1.
 */
val inputStyle: TextStyle
    get() = ParagraphStyles.p2

val inputTextStyle: TextStyle
    get() = ParagraphStyles.p2

val itemTextStyle: TextStyle
    get() = ParagraphStyles.p2

val labelLarge: TextStyle
    get() = SmallCapsStyles.label1

val labelRegular: TextStyle
    get() = SmallCapsStyles.label1.copy(fontWeight = FontWeight.Normal)

val labelStyle: TextStyle
    get() = SmallCapsStyles.label1

val labelText: TextStyle
    get() = SmallCapsStyles.label1

val labelTextStyle: TextStyle
    get() = SmallCapsStyles.label1

val labelTypography: TextStyle
    get() = SmallCapsStyles.label1

/**
 * link, linkTypography, toLinkStyle and actionTextStyle all build the same underlined p1, each as
 * a separate copy on every read.
 */
val link: TextStyle
    get() = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)

val linkTypography: TextStyle
    get() = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)

val overline: TextStyle
    get() = SmallCapsStyles.captionLarge

val paragraphStyle: TextStyle
    get() = ParagraphStyles.p1

val resolveTextStyle: TextStyle
    get() = ParagraphStyles.p1

/**
 * These three small-caps aliases start from p3, not from the small-caps styles, and get small
 * capitals only through the font features.
 */
val smallCaps: TextStyle
    get() = ParagraphStyles.p3.copy(fontFeatureSettings = "c2sc, smcp")

val smallCapsStyles: TextStyle
    get() = ParagraphStyles.p3.copy(fontFeatureSettings = "c2sc, smcp")

val smallCapsTypography: TextStyle
    get() = ParagraphStyles.p3.copy(fontFeatureSettings = "c2sc, smcp")

val smallTextTypography: TextStyle
    get() = ParagraphStyles.p3

val style: TextStyle
    get() = ParagraphStyles.p1

val title: TextStyle
    get() = HeadingStyles.heading4

val titleStyle: TextStyle
    get() = HeadingStyles.heading4

val titleText: TextStyle
    get() = HeadingStyles.heading4

val titleTextStyle: TextStyle
    get() = HeadingStyles.heading4

val toHeadingStyle: TextStyle
    get() = HeadingStyles.heading4

val toLinkStyle: TextStyle
    get() = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)

val typography: TextStyle
    get() = ParagraphStyles.p1

val valueTextStyle: TextStyle
    get() = ParagraphStyles.p2

/**
 * The default JVM getter of BodyStyle would be getBodyStyle, the same as that of bodyStyle, so the
 * explicit name avoids a clash in this file's class. HeaderTextStyle and TitleStyle are renamed
 * for the same reason.
 */
@get:JvmName("BodyStyleValue")
val BodyStyle: TextStyle
    get() = ParagraphStyles.p1

@get:JvmName("BodyTextStyleValue")
val BodyTextStyle: TextStyle
    get() = ParagraphStyles.p1

@get:JvmName("HeaderTextStyleValue")
val HeaderTextStyle: TextStyle
    get() = HeadingStyles.heading4

/**
 * Applies FontWeight.Bold to captionLarge; Java code calls it as MicroCaptionSemiBoldValue().
 */
@get:JvmName("MicroCaptionSemiBoldValue")
val MicroCaptionSemiBold: TextStyle
    get() = SmallCapsStyles.captionLarge.copy(fontWeight = FontWeight.Bold)

@get:JvmName("SmallValue")
val Small: TextStyle
    get() = ParagraphStyles.p3

@get:JvmName("TitleStyleValue")
val TitleStyle: TextStyle
    get() = HeadingStyles.heading4

/** A style's bold form, as `typography.bodyBold` reads it (app/pelsarel). */
val TextStyle.bodyBold: TextStyle
    get() = copy(fontWeight = FontWeight.Bold)
