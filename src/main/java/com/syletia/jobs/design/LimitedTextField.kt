/*
 * Renders a labeled text field with a character limit and, when enabled, a right-aligned counter
 * beneath it. Each edit passes through a remembered wrapper that cuts the text to maxLength before
 * calling the caller's onValueChange. The counter reads the caller's value rather than the cut
 * input, so it shows whatever the caller stores.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.components.defaultLabelTextStyle
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun LimitedTextField(
    modifier: Modifier = Modifier,
    label: String,
    labelStyle: TextStyle = defaultLabelTextStyle(),
    value: String,
    labelModifier: Modifier = Modifier,
    maxLines: Int = 20,
    maxLength: Int = 1000,
    enabled: Boolean = true,
    valueModifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorText: String? = null,
    errorModifier: Modifier = Modifier,
    errorContent: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit = { },
    onFocusChange: (Boolean) -> Unit = { },
) {
    Column {
        OlxLabeledTextField(
            modifier = modifier,
            label = label,
            labelTextStyle = labelStyle,
            errorText = errorText,
            errorTextModifier = errorModifier.padding(top = 8.dp),
            value = value,
            onValueChange =
                remember(maxLength, onValueChange) {
                    // The wrapper is keyed on maxLength and onValueChange, so it is rebuilt
                    // whenever either changes; a caller that passes a new lambda on every
                    // recomposition gets a new wrapper each time.
                    limitInput(
                        maxLength = maxLength,
                        onValueChange = onValueChange,
                    )
                },
            textFieldModifier =
                labelModifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
            placeholder = errorContent,
            trailingIcon = content,
            isError = isError,
            maxLines = maxLines,
            onFocusChanged = onFocusChange,
        )

        // The enabled flag only decides whether the counter is drawn; it is not passed to the text
        // field.
        if (enabled) {
            val counterModifier =
                valueModifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)

            // The counter uses the value as given, so a longer value set directly by the caller
            // shows, for example, 1200 / 1000.
            Text(
                text = "${value.length} / $maxLength",
                modifier = counterModifier,
                textAlign = TextAlign.End,
                style = OlxTypography.baseTextStyle().copy(color = OlxTheme.tokens.textColors.secondary),
            )
        }
    }
}

// Forwards the input, cut to at most maxLength characters.
private fun limitInput(
    maxLength: Int,
    onValueChange: (String) -> Unit,
): (String) -> Unit =
    {
        onValueChange(
            if (it.length <= maxLength) {
                // Input at or under the limit is forwarded unchanged.
                it
            } else {
                // Keeps the first maxLength characters, so maxLength 5 turns "abcdefg" into
                // "abcde". A negative maxLength makes take throw IllegalArgumentException for any
                // input.
                it.take(maxLength)
            },
        )
    }
