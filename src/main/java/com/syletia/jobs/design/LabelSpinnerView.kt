/*
 * Stacks a caption label, a string spinner and an optional error message, each with fixed top
 * padding and colors from the design tokens. The three are emitted without their own container, so
 * the caller's parent layout decides how they line up.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun LabelSpinnerView(
    label: String,
    selectedText: String,
    allStringList: List<String>,
    showSpinner: Boolean = true,
    hasError: Boolean = false,
    errorText: String = "",
    onChosenItemAction: (String) -> Unit
) {
    // Only the chosen text is forwarded; the second onChosenItemAction argument is dropped.
    Text(
        text = label,
        modifier = Modifier.padding(top = 16.dp),
        style = OlxTypography.captionBold().copy(color = getTokens().textColors().labelColor())
    )
    // showSpinner only reaches the spinner as its enabled flag. hasError drives the spinner's
    // error state even when there is no message to show.
    SpinnerStringsView(
        modifier = Modifier.padding(top = 4.dp),
        selectedText = selectedText,
        stringsList = allStringList,
        enabled = showSpinner,
        isError = hasError,
        backgroundColor = getTokens().controlColors().spinnerColor(),
        onChosenItemAction = { text, _ -> onChosenItemAction(text) }
    )

    // The message appears only when hasError is true and errorText holds non-whitespace text. With
    // hasError but a blank text, only the spinner shows the error state.
    if(!errorText.isBlank() && hasError) {
        Text(
            text = errorText,
            modifier = Modifier.padding(top = 8.dp),
            style = OlxTypography.regular().copy(color = getTokens().textColors().errorColor())
        )
    }
}
