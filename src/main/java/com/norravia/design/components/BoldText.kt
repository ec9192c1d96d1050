package com.norravia.design.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * This text with every occurrence of each of [partsToBold] in bold, matched regardless of case
 * (written from its callers, the address suggester's items).
 */
fun String.bold(partsToBold: List<String>): AnnotatedString = buildAnnotatedString {
    append(this@bold)
    partsToBold.filter { it.isNotEmpty() }.forEach { part ->
        var start = this@bold.indexOf(part, ignoreCase = true)
        while (start >= 0) {
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + part.length)
            start = this@bold.indexOf(part, start + part.length, ignoreCase = true)
        }
    }
}
