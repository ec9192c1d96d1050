/*
 * Renders a single-line labeled text field bound to a ValidatableString: it shows the value, error
 * and success state, cleans each edit before handing it to the caller's onValueChange, and marks
 * required labels with an asterisk.
 */
package validation

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.Column
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.useraccounts.validation.ValidatableString

@Composable
fun ValidatableTextField(
    validatableString: ValidatableString,
    @StringRes labelId: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions(),
    enabled: Boolean = true,
    supportingText: (@Composable () -> Unit)? = null,
    filterRegex: Regex? = null,
) {
    Column(modifier = modifier) {
        // Error styling appears only for a non-blank errorText, and success only for a non-blank
        // value that isValid.
        OlxLabeledTextField(
            value = validatableString.value,
            onValueChange = {
                if (filterRegex != null) {
                    // A custom filterRegex takes precedence over the keyboard type and every match
                    // is removed, e.g. a regex of [a-z] turns "a1b2" into "12".
                    onValueChange(it.replace(filterRegex, ""))
                } else if (keyboardOptions.keyboardType == KeyboardType.Number) {
                    onValueChange(it.replace(Regex("[^0-9]"), ""))
                } else if (keyboardOptions.keyboardType == KeyboardType.Phone) {
                    // Phone input keeps digits and plus signs in any position, so "+1 (555)"
                    // becomes "+1555".
                    onValueChange(it.replace(Regex("[^+0-9]"), ""))
                } else {
                    // Other keyboard types pass the text through unchanged.
                    onValueChange(it)
                }
            },
            label = requiredStringResource(labelId, validatableString.isRequired),
            isError = validatableString.errorText?.isNotBlank() == true,
            isSuccess = validatableString.value.isNotBlank() && validatableString.isValid,
            errorText = validatableString.errorText,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // The field has no slot for a supporting line of its own, so the line goes under it.
        supportingText?.invoke()
    }
}

@Composable
fun requiredStringResource(@StringRes id: Int, isRequired: Boolean = true): String {
    // For example, a resource "Name" gives "Name*" when required and "Name" otherwise.
    return stringResource(id) + if (isRequired) "*" else ""
}
