/*
 * Wraps Material 3 Text in two overloads, one for a plain String and one for an AnnotatedString,
 * and forwards each argument unchanged. Both default the color to the theme's primary text color
 * and require the caller to pass a TextStyle. Only the String overload accepts an alignment. Two
 * previews render samples inside NexusTheme, which provides the colors that the default color
 * reads.
 */
package com.norravia.nexus.text

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Appended to each preview label, so "Body S" renders as "Body S - Headline".
 */
private const val HEADER_SUFFIX = " - Headline"

/**
 * With the defaults maxLines = Int.MAX_VALUE and overflow = Clip, text wraps without a line limit,
 * and overflow only takes effect once a caller sets maxLines or the width cuts the text.
 */
@Composable
fun NexusText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    color: Color = NexusTheme.colors.textColors.textGlobalPrimary,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    softWrap: Boolean = true,
    textAlign: TextAlign? = null,
) {
    // If color is not Color.Unspecified, Text lets it take precedence over any color set in
    // textStyle.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = textStyle,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        softWrap = softWrap,
        textAlign = textAlign,
    )
}

/**
 * Has no textAlign parameter, so alignment can only come from textStyle; SpanStyles inside text
 * override textStyle and color for their own ranges.
 */
@Composable
fun NexusText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textStyle: TextStyle,
    color: Color = NexusTheme.colors.textColors.textGlobalPrimary,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    softWrap: Boolean = true,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = textStyle,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        softWrap = softWrap,
    )
}

@Preview(showBackground = true)
@Composable
fun NexusTextPreview() {
    NexusTheme {
        // The three samples step the font size by 2 sp, from 14 to 18, with 10 dp spacers between
        // them.
        NexusText(
            text = "Body S" + HEADER_SUFFIX,
            textStyle = TextStyle(fontSize = 14.sp),
        )
        Spacer(Modifier.height(10.dp))
        NexusText(
            text = "Body M" + HEADER_SUFFIX,
            textStyle = TextStyle(fontSize = 16.sp),
        )
        Spacer(Modifier.height(10.dp))
        NexusText(
            text = "Body L" + HEADER_SUFFIX,
            textStyle = TextStyle(fontSize = 18.sp),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun NexusAnnotatedStringPreview() {
    NexusTheme {
        NexusText(
            text = buildAnnotatedString {
                append("This text has different styles like ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("bold")
                }
                append(",  ")
                withStyle(style = SpanStyle(fontStyle = FontStyle.Italic)) {
                    append("italic")
                }
                append(", ")
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append("underline")
                }
                append(" and different ")
                // This span's Color.Blue overrides the theme default color for "colors" only.
                withStyle(style = SpanStyle(color = Color.Blue)) {
                    append("colors")
                }
            },
            textStyle = TextStyle(fontSize = 18.sp),
        )
    }
}
