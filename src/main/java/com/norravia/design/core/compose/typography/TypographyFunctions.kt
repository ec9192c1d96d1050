/*
 * Top-level functions hand out the base paragraph, heading and small-caps styles under screen
 * names, or take a style and return it either restyled by copy or unchanged. Java sees them as
 * static methods of TypographyFunctionsKt. They share one package namespace with TypographyBasics
 * and TypographyExtensions, so a new function here with the same name and parameter types as one
 * there is a conflicting overload.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

fun asLink(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)

/**
 * Changes the weight only, to Medium: asTitleStyle(ParagraphStyles.p1) equals ParagraphStyles.p4,
 * and applied to the Bold heading3 or heading4 it lowers the weight.
 */
fun asTitleStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

fun b1(): TextStyle = ParagraphStyles.p1

fun baseTextStyle(): TextStyle = ParagraphStyles.p1

fun body(): TextStyle = ParagraphStyles.p1

fun bodyStyle(): TextStyle = ParagraphStyles.p1

fun bodyTypography(): TextStyle = ParagraphStyles.p1

fun buttonLabelStyle(style: TextStyle): TextStyle = style

fun buttonTypography(): TextStyle = ParagraphStyles.p1

fun captionTypography(): TextStyle = SmallCapsStyles.captionLarge

fun defaultTextStyle(): TextStyle = ParagraphStyles.p1

fun getHeading3(): TextStyle = HeadingStyles.heading3

fun getHeading4(): TextStyle = HeadingStyles.heading4

fun getTypographyEmphasis1(style: TextStyle): TextStyle = style

fun headerTextStyle(): TextStyle = HeadingStyles.heading4

fun heading1(): TextStyle = HeadingStyles.heading1

fun heading2(): TextStyle = HeadingStyles.heading2

fun heading4(): TextStyle = HeadingStyles.heading4

fun headingStyle(): TextStyle = HeadingStyles.heading4

fun headingTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

fun labelLarge(): TextStyle = SmallCapsStyles.label1

fun labelTypography(): TextStyle = SmallCapsStyles.label1

fun linkStyle(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)

fun muted(style: TextStyle): TextStyle = style

fun olxTypographyStyle(style: TextStyle): TextStyle = style

fun paragraphLarge(): TextStyle = ParagraphStyles.p1

/**
 * Makes a new copy on each call, equal by value to ParagraphStyles.p5.
 */
fun paragraphMedium(): TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)

fun paragraphSmall(): TextStyle = ParagraphStyles.p3

fun regular(): TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Normal)

fun regularBody(): TextStyle = ParagraphStyles.p1.copy(fontWeight = FontWeight.Normal)

fun resolveTextStyle(style: TextStyle): TextStyle = style

/**
 * SemiBold is weight 600, between the Medium (500) and Bold (700) used elsewhere; none of
 * ParagraphStyles, HeadingStyles or SmallCapsStyles uses it.
 */
fun semiBold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)

fun subtitleTextStyle(): TextStyle = ParagraphStyles.p2

fun textFieldStyle(): TextStyle = ParagraphStyles.p1

fun textStyle(style: TextStyle): TextStyle = style

fun textStyleOf(style: TextStyle): TextStyle = style

fun title(): TextStyle = HeadingStyles.heading4

fun titleHeading(): TextStyle = HeadingStyles.heading4

fun titleStyle(): TextStyle = HeadingStyles.heading4

fun titleTextStyle(): TextStyle = HeadingStyles.heading4

fun titleTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

fun titleTypography(): TextStyle = HeadingStyles.heading4

fun toLabelTextStyle(style: TextStyle): TextStyle = style

fun tokens(): TextStyle = ParagraphStyles.p3

fun typographyStyle(style: TextStyle): TextStyle = style

fun withTypography(style: TextStyle): TextStyle = style
