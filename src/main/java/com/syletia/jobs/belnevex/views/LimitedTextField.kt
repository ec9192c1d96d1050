/*
 * Wraps a labeled text field so that every edit it passes on is at most maxLength characters long,
 * and can show a right-aligned character counter below it. The caller owns the text: value comes
 * in, edits go out through onValueChange after truncation, and the counter shows whatever value
 * the caller passes back.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.bodySmall

@Suppress("LongParameterList")
@Composable
fun LimitedTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    textFieldModifier: Modifier = Modifier,
    maxLines: Int = 20,
    maxLength: Int = 1000,
    showCounter: Boolean = true,
    counterModifier: Modifier = Modifier,
    trailingContent: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    placeholder: String? = null,
    placeholderModifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = {},
) {
    // The truncating callback is remembered per maxLength and onValueChange, so it is rebuilt
    // whenever either changes, including when the caller passes a new lambda on each
    // recomposition.
    Column {
        // Input longer than maxLength is cut down before it is passed on
        val newOnValueChange = remember(maxLength, onValueChange) {
            { text: String ->
                if (text.length <= maxLength) {
                    onValueChange(text)
                } else {
                    onValueChange(text.take(maxLength))
                }
            }
        }

        // A placeholder Text with 8dp top padding is built only when a placeholder string is
        // given; otherwise null is passed.
        OlxLabeledTextField(
            modifier = modifier,
            label = label,
            value = value,
            placeholder = placeholder?.let { { Text(it, modifier = placeholderModifier.padding(top = 8.dp)) } },
            onValueChange = newOnValueChange,
            textFieldModifier = textFieldModifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            maxLines = maxLines,
            trailingIcon = trailingContent,
            isError = isError,
        )

        if (showCounter) {
            // The counter measures the current value, not the pending edit, so a 40-character
            // value with the default limit reads 40 / 1000.
            Text(
                text = "${value.length} / $maxLength",
                modifier = counterModifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = bodySmall.copy(
                    color = tokens.text.primary,
                ),
                textAlign = TextAlign.End,
            )
        }
    }
}
