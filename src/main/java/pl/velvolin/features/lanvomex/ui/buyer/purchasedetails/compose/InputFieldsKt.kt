/*
 * Renders a vertical list of form input fields from InputFieldModel values, followed by a note
 * explaining required fields. Each field derives its label, hint, error text and error or success
 * state from its own model. User edits are not applied in place; they are reported upward as a
 * copied model. For fields with a phonePrefix, the stored value includes the prefix, while the
 * text field shows only the rest and draws the prefix as a leading label.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toStyle
import com.norravia.design.core.compose.typography.toTextStyle
import lanvomex.purchase.InputFieldModel

@Composable
private fun InputField(
    inputField: InputFieldModel,
    onInputUpdated: (InputFieldModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val field = inputField.field
    // Required fields get an asterisk appended to the label, so a label of "Name" becomes "Name*".
    val label = buildString {
        append(stringResource(field.labelRes))
        if (field.isRequired) append("*")
    }

    val hintText = field.hintRes?.let { stringResource(it) }

    // Only the second element of the pair returned by validate() is used here, as the optional
    // error string resource.
    val errorMessage = inputField.validate().second?.let { errorRes ->
        stringResource(errorRes)
    }
    val isValid = inputField.isValid
    val isError = !isValid
    // Success is shown only when the value is valid and either filled in or optional, so an empty
    // required field that passes validation is not marked successful.
    val isSuccessState = (inputField.value.isNotEmpty() || !field.isRequired) && isValid

    // The stored value carries the leading prefix; the field shows it without.
    val actualInputValue = inputField.value.removePrefix(field.phonePrefix.orEmpty())

    OlxLabeledTextField(
        modifier = modifier,
        label = label,
        errorText = errorMessage,
        value = actualInputValue,
        onValueChange = { onInputValueChanged(onInputUpdated, inputField, it) },
        enabled = field.isEnabled,
        isError = isError,
        isSuccess = isSuccessState,
        leadingIcon = field.phonePrefix?.let { contentDescription ->
            { InputFieldLeadingIcon(contentDescription) }
        },
        placeholder = hintText?.let {
            {
                Text(text = it)
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = field.keyboardType,
            imeAction = ImeAction.Next
        )
    )
}

private fun onInputValueChanged(
    onInputUpdated: (InputFieldModel) -> Unit,
    inputField: InputFieldModel,
    newValue: String
) {
    // The prefix is added back before storing, so the value stays prefix plus visible text: prefix
    // "+1" and input "555" store "+1555".
    onInputUpdated(inputField.copy(value = inputField.field.phonePrefix.orEmpty() + newValue, hadUserInteraction = true))
}

@Composable
private fun InputFieldLeadingIcon(text: String?) {
    // Null text draws nothing.
    text ?: return

    Text(
        text = text,
        modifier = Modifier.padding(bottom = 4.dp),
        color = getTokens().colors.textPrimary,
        style = OlxTypography.caption().toStyle()
    )
}

@Composable
internal fun InputFields(
    inputFields: List<InputFieldModel>,
    onInputUpdated: (InputFieldModel) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Every field shares one callback, so the caller has to tell which field changed from the
        // model it receives.
        inputFields.forEach {
            InputField(it, onInputUpdated)
        }

        // The note is drawn after the fields, even when the list is empty.
        RequiredFieldsExplanation()
    }
}

@Composable
private fun RequiredFieldsExplanation() {
    Text(
        text = stringResource(StringResources.delivery_ua_purchase_details_required_fields_description),
        style = OlxTypography.body().toTextStyle()
            .copy(color = getTokens().colors.textSecondary)
    )
}
