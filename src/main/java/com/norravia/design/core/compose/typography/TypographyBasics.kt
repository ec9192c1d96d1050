package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.norravia.design.core.compose.OlxTokens

/** The body text style of the design system: paragraph p1. */
val bodyTextStyle: TextStyle
    get() = OlxTypography.body

fun bodyTextStyle(): TextStyle = bodyTextStyle

/** The given style used as body text. */
fun bodyTextStyle(style: TextStyle): TextStyle = style

/** Body text in the primary text colour of the given tokens. */
fun bodyTextStyle(tokens: OlxTokens): TextStyle = bodyTextStyle.copy(color = tokens.text.primary)

/** A design style is already a TextStyle; this hands it to Text as is. */
fun TextStyle.toTextStyle(): TextStyle = this

@JvmName("toTextStyleOf")
fun toTextStyle(style: TextStyle): TextStyle = style

/** The medium-weight form of a style, for emphasized text. */
fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Medium)

@JvmName("emphasizedOf")
fun emphasized(style: TextStyle): TextStyle = style.emphasized()

/** The bold form of a style. */
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

@JvmName("boldOf")
fun bold(style: TextStyle): TextStyle = style.bold()

fun bold(): TextStyle = bodyTextStyle.bold()
