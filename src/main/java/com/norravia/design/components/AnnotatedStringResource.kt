package com.norravia.design.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * The string [id] with each of the strings [boldTextIds] set in bold where it occurs (written from
 * its caller, the profile header's account-type tooltip).
 */
@Composable
fun annotatedStringResource(@StringRes id: Int, boldTextIds: List<Int> = emptyList()): AnnotatedString {
    val text = stringResource(id)
    val boldTexts = boldTextIds.map { stringResource(it) }
    return buildAnnotatedString {
        append(text)
        boldTexts.filter { it.isNotEmpty() }.forEach { bold ->
            var start = text.indexOf(bold)
            while (start >= 0) {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + bold.length)
                start = text.indexOf(bold, start + bold.length)
            }
        }
    }
}
