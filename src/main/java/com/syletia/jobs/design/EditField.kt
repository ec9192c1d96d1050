/*
 * Renders a labeled text field whose label is picked from three cases, while its value, error
 * state and focus changes are passed straight through to the caller's callbacks. The caller holds
 * the text, so it must feed each change from onValueChangeAction back in as text or the field will
 * not update.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxLabeledTextField
import resources.R

@Composable
fun EditField(
    labelText: String,
    supportingText: String? = null,
    text: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    isError: Boolean,
    isLabelOnly: Boolean = false,
    isOptional: Boolean = false,
    onValueChangeAction: (String) -> Unit,
    onFocusChangeAction: (Boolean) -> Unit,
) {

    // Marks the label as optional or required unless only the bare label is wanted
    val label = when {
        // Checked first, so isLabelOnly = true shows labelText unchanged even when isOptional is
        // also true.
        isLabelOnly -> labelText
        // Fills the optional format resource with labelText and the localized optional word; a
        // field that is neither label-only nor optional gets the required format instead.
        isOptional -> stringResource(
            R.string.label_optional_text,
            labelText,
            stringResource(R.string.optional)
        )

        else -> stringResource(R.string.required_field_text, labelText)
    }

    // supportingText is passed in as the error text, and the keyboard shows a Done action for the
    // type given by keyboardType, which is plain text by default.
    OlxLabeledTextField(
        modifier = Modifier
            .padding(top = 16.dp),
        label = label,
        errorText = supportingText,
        value = text,
        onValueChange = { text -> onValueChangeAction(text) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        onFocusChanged = { isFocused -> onFocusChangeAction(isFocused) })
}
