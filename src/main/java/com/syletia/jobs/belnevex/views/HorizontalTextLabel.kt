/*
 * Lays out a one-line label and a one-line value side by side through TwoColumnsLayout, with the
 * label at the start and the value at the end. The enabled flag only decides whether the user can
 * select and copy the value, and it defaults to false. Text styles and colors come from the design
 * tokens.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.labelTextStyle

@Composable
fun HorizontalTextLabel(modifier: Modifier = Modifier, label: String, text: String, enabled: Boolean = false) {
    TwoColumnsLayout(
        modifier = modifier,
        viewStart = { LabelView(text = label) },
        viewEnd = { SelectableTextView(text = text, enabled = enabled) }
    )
}

@Composable
private fun LabelView(text: String) {
    // One line with an ellipsis keeps a long label from wrapping. The value text has no overflow
    // setting, so it uses Text's default.
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = labelTextStyle.copy(color = getTokens().textColors.label),
    )
}

@Composable
private fun SelectableTextView(text: String, enabled: Boolean) {
    // Wrapping the text in SelectionContainer makes it selectable. Otherwise the same TextView is
    // shown as plain, non-selectable text.
    if (enabled) {
        SelectionContainer { TextView(text = text) }
    } else {
        TextView(text = text)
    }
}

/**
 * Text view for right side content
 */
@Composable
private fun TextView(text: String) = Text(
    text = text,
    modifier = Modifier.padding(start = 16.dp),
    maxLines = 1,
    style = bodyTextStyle.copy(color = getTokens().textColors.body),
)
