package com.norravia.design.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * The text with each occurrence of the highlights drawn bold. Written from its caller (the
 * offerings screen's unit price).
 */
fun highlightedAnnotatedString(text: String, highlights: List<String>): AnnotatedString = buildAnnotatedString {
    append(text)
    highlights.filter { it.isNotEmpty() }.forEach { highlight ->
        var start = text.indexOf(highlight)
        while (start >= 0) {
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + highlight.length)
            start = text.indexOf(highlight, start + highlight.length)
        }
    }
}
