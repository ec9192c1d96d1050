/*
 * Renders a rich-text editor: a row of style buttons over an outlined text field, then an optional
 * error and the caller's footer. The caller owns the text and its spans. This function keeps only
 * the cursor selection locally and reports edits and style toggles back through the two callbacks.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import textmodel.RichTextValue
import textmodel.SpansList
import textmodel.TextSpanStyle

/**
 * The jobs description field (written from JobsDescriptionView's call): the text with its bold and
 * italic ranges, bold and italic buttons for the selection, the error under it; the text is cut to
 * [maxCharacters].
 */
@Composable
fun DescriptionTextField(
    value: String,
    onValueChange: (RichTextValue) -> Unit,
    spans: SpansList,
    modifier: Modifier = Modifier,
    label: String,
    hint: String,
    enabled: Boolean?,
    errorMessage: String?,
    keyboardOptions: KeyboardOptions,
    maxCharacters: Int,
    maxLines: Int,
    minHeight: Dp,
    toggleTextSpan: (TextSpanStyle, TextRange) -> Unit,
    footer: @Composable () -> Unit,
) {
    // The selection is kept here so the style buttons act on the range the user last selected. It
    // resets to zero when this composable leaves composition.
    var selection by remember { mutableStateOf(TextRange.Zero) }
    Column(modifier = modifier) {
        Row {
            // There is one button per TextSpanStyle entry, labelled with the first letter of its
            // name. A tap sends the current selection, which may be an empty range.
            TextSpanStyle.entries.forEach { style ->
                TextButton(onClick = { toggleTextSpan(style, selection) }) { Text(style.name.take(1)) }
            }
        }
        // The shown value is rebuilt from the caller's value and spans on each composition, so
        // typed text appears only after the caller passes it back. Edits are cut before they reach
        // the caller: pasting up to 1,200 characters with maxCharacters 1,000 keeps the first
        // 1,000.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth().heightIn(min = minHeight),
            value = TextFieldValue(spans.annotate(value), selection),
            onValueChange = {
                selection = it.selection
                val text = it.text.take(maxCharacters)
                onValueChange(RichTextValue(spans.annotate(text)))
            },
            label = { Text(label) },
            placeholder = { Text(hint) },
            isError = enabled == false,
            keyboardOptions = keyboardOptions,
            maxLines = maxLines,
        )
        errorMessage?.let {
            Text(text = it, style = TypographyStyles.featureHeadingSmall.copy(color = getTokens().content.error))
        }
        footer()
    }
}
