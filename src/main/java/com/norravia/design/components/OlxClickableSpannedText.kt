/*
 * Renders text in which chosen substrings become styled, tappable links. The map key is the
 * substring to find and the value is the string passed to the callback. The AnnotatedString
 * overload builds a new annotated string: it appends the caller's text and then lets
 * addClickableStyle add a string annotation and a link style over each matched key. On a tap,
 * every string annotation at the tapped offset is looked up and its item is handed to action. The
 * String overload only wraps the text and delegates.
 */
package com.norravia.design.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Annotations already present in the incoming AnnotatedString survive the append. The tap handler
 * does not filter by tag, so those annotations also reach action, and overlapping annotations at
 * one offset each trigger a call.
 */
@Composable
fun OlxClickableSpannedText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    clickableItems: Map<String, String>,
    style: TextStyle = OlxTypography.body.copy(color = getTokens().text.primary),
    linkStyle: TextStyle = TypographyStyles.link(OlxTypography.body).copy(color = getTokens().text.link),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    action: (String) -> Unit,
) {
    // Annotation offsets are taken from the plain text of the input, so they line up with the
    // appended copy because nothing is placed before it.
    val annotatedString = buildAnnotatedString {
        append(text)

        addClickableStyle(text.toString(), clickableItems, linkStyle)
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            annotatedString.getStringAnnotations(offset, offset).forEach { action(it.item) }
        },
    )
}

/**
 * Convenience overload for plain strings. The wrapped text has no annotations, so only the map
 * keys become clickable.
 */
@Composable
fun OlxClickableSpannedText(
    modifier: Modifier = Modifier,
    text: String,
    clickableItems: Map<String, String>,
    style: TextStyle = OlxTypography.body.copy(color = getTokens().text.primary),
    linkStyle: TextStyle = TypographyStyles.link(OlxTypography.body).copy(color = getTokens().text.link),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    action: (String) -> Unit,
) {
    OlxClickableSpannedText(
        modifier = modifier,
        text = AnnotatedString(text),
        clickableItems = clickableItems,
        style = style,
        linkStyle = linkStyle,
        maxLines = maxLines,
        overflow = overflow,
        onTextLayout = onTextLayout,
        action = action,
    )
}

/**
 * Only the first occurrence of each key is linked, because indexOf searches from the start. For
 * example, key "terms" in "See terms and terms" marks only offsets 4 to 9. An empty key matches at
 * index 0 with a zero-length range.
 */
@Composable
fun AnnotatedString.Builder.addClickableStyle(
    text: String,
    clickableItems: Map<String, String>,
    linkStyle: TextStyle = TypographyStyles.link(OlxTypography.body).copy(color = getTokens().text.link),
) {
    clickableItems.forEach { (param, link) ->
        val startIndex = text.indexOf(param)

        // Keys that do not occur in the text are skipped silently.
        if (startIndex != -1) {
            val endIndex = startIndex + param.length
            // The tag is the matched substring and the annotation is the link value, which the tap
            // handler later passes to action.
            addStringAnnotation(
                tag = param,
                annotation = link,
                start = startIndex,
                end = endIndex,
            )

            addStyle(
                style = linkStyle.toSpanStyle(),
                start = startIndex,
                end = endIndex,
            )
        }
    }
}
