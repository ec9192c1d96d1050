/*
 * Renders a list of text segments as one tappable text, where each segment with both a tag and an
 * annotation is drawn in the brand color and carries a string annotation. createAnnotatedString
 * builds the text, and handleLinkClick maps a tap offset back to those annotations. A matching
 * segment's onClick then receives the annotation string.
 */
package com.norravia.chat.design.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.norravia.chat.design.ChatColors

@Composable
fun LinkText(
    linkTextData: List<LinkTextData>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle
) {
    // The same instance feeds both drawing and tap lookup, so tap offsets line up with the
    // annotated ranges.
    val annotatedString = createAnnotatedString(linkTextData, textStyle)

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            linkTextData.handleLinkClick(annotatedString, offset)
        },
        style = textStyle
    )
}

/**
 * Annotations are looked up by tag and annotation, so only the segment whose annotation is under the
 * tap calls its onClick.
 */
private fun List<LinkTextData>.handleLinkClick(annotatedString: AnnotatedString, offset: Int) {
    // Segments are checked independently, so two segments with an identical tag and annotation
    // both fire when either one is tapped.
    forEach { data ->
        if (data.tag != null && data.annotation != null) {
            annotatedString.getStringAnnotations(
                tag = data.tag,
                start = offset,
                end = offset
            ).firstOrNull { it.item == data.annotation }?.let {
                data.onClick?.invoke(it.item)
            }
        }
    }
}

@Composable
fun createAnnotatedString(
    list: List<LinkTextData>,
    textStyle: TextStyle
): AnnotatedString {
    return buildAnnotatedString {
        // A space follows every segment, including the last, so ["Read", "terms"] becomes "Read
        // terms ".
        list.forEach { data ->
            if (data.tag != null && data.annotation != null) {
                // Link text
                pushStringAnnotation(
                    tag = data.tag,
                    annotation = data.annotation
                )
                // Only the color changes for links; fontStyle is copied from textStyle so links
                // keep the surrounding italic or normal style.
                withStyle(
                    SpanStyle(
                        color = ChatColors.backgroundBrandAlternative,
                        fontStyle = textStyle.fontStyle
                    )
                ) {
                    append(data.text)
                }
                // Closing the annotation here keeps the following segments and spaces out of the
                // clickable range.
                pop()
            } else {
                // Regular text
                append(data.text)
            }
            // Add a space between text segments
            append(" ")
        }
    }
}
