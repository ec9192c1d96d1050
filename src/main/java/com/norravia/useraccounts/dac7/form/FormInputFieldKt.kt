/*
 * Wraps the design-system text fields so that a form field takes its text from a
 * FormInputFieldState value and reports edits through a callback, with a selectable keyboard type.
 * The labeled variant marks required fields in its visible label.
 */
package com.norravia.useraccounts.dac7.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun FormInputField(
    state: FormInputFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TypographyStyles.inputText(),
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Only state.value is read here, so the required flag has no effect on this unlabeled variant.
    OlxTextField(
        value = state.value,
        onValueChange = onValueChange,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        textStyle = textStyle,
    )
}

@Composable
fun FormLabeledInputField(
    state: FormInputFieldState,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // Required fields get an asterisk appended, e.g. a label "Name" is shown as "Name*".
    val labelText = if (state.required) {
        "$label*"
    } else {
        label
    }

    // Unlike FormInputField, no textStyle is passed, so this field keeps OlxLabeledTextField's own
    // text styling.
    OlxLabeledTextField(
        value = state.value,
        onValueChange = onValueChange,
        label = labelText,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        // Plain label, without the required marker
        contentDescription = { label },
    )
}
