/*
 * Renders the basic-data card of the application form: first name, last name, phone and email,
 * each drawn through one shared labelled text-field wrapper. The card keeps no state of its own.
 * Each edit builds a copy of the incoming CpBasicInfoInput with one field replaced and passes it
 * to the caller, so a field only shows the new text once the caller passes that value back in.
 * Whether a field shows its error depends on the caller's showErrors flag and on that field's
 * validity flag in the input. Focus changes are reported to TrackingActions.
 */
package applyform.cpbasicdata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.drawable.R
import applyform.actions.TrackingActions
import model.CpBasicInfoInput
import com.norravia.design.components.OlxLabeledTextField

/**
 * Controlled wrapper: the value always comes from text, and edits and focus changes are only
 * forwarded to the lambdas. Every field gets ImeAction.Done, whatever its keyboard type.
 */
@Composable
public fun ApplyFormEditField(
    labelText: String,
    errorText: String,
    text: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    isError: Boolean,
    isOptional: Boolean = false,
    onValueChangeAction: (String) -> Unit,
    onFocusChangeAction: (Boolean) -> Unit,
) {
    // Optional fields get an "optional" suffix, all others are labelled as required
    val label = if (isOptional) {
        stringResource(R.string.label_optional_text, labelText, stringResource(R.string.optional))
    } else {
        stringResource(R.string.required_field_text, labelText)
    }
    // errorText is always passed. Whether it appears depends on isError.
    OlxLabeledTextField(
        modifier = Modifier.padding(top = 8.dp),
        label = label,
        errorText = errorText,
        value = text,
        onValueChange = { onValueChangeAction(it) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
        onFocusChanged = { onFocusChangeAction(it) },
    )
}

/**
 * isOptional only affects the email label. The name and phone fields always pass false, so they
 * always use the required-field label.
 */
@Composable
public fun CpBasicDataEditCard(
    cpBasicInfoInput: CpBasicInfoInput,
    showErrors: Boolean,
    isOptional: Boolean,
    trackingActions: TrackingActions,
    onBasicInfoChangeAction: (CpBasicInfoInput) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // First Name
        ApplyFormEditField(
            labelText = stringResource(R.string.jobs_af_first_name),
            errorText = stringResource(
                if (cpBasicInfoInput.firstName.isBlank()) {
                    // The message depends on blankness, not on the validity flag. For example, a
                    // first name of "  " is blank and gets the required message, while "J1" is not
                    // blank and gets the not-valid message. Neither shows unless isError is true.
                    R.string.jobs_firstname_required_error
                } else {
                    R.string.jobs_firstname_not_valid_error
                },
            ),
            text = cpBasicInfoInput.firstName,
            keyboardType = KeyboardType.Text,
            isError = !cpBasicInfoInput.isFirstNameValid && showErrors,
            isOptional = false,
            onValueChangeAction = {
                onBasicInfoChangeAction(cpBasicInfoInput.copy(firstName = it))
            },
            onFocusChangeAction = {
                if (it) {
                    // Gaining focus always reports false. Losing focus reports true only when the
                    // name is valid, so leaving an invalid field sends nothing. Validity is read
                    // from the cpBasicInfoInput of the last composition, not from text typed
                    // since.
                    trackingActions.onNameFieldAction(false)
                } else {
                    if (cpBasicInfoInput.isFirstNameValid) {
                        trackingActions.onNameFieldAction(true)
                    }
                }
            },
        )
        // Last Name
        ApplyFormEditField(
            labelText = stringResource(R.string.jobs_af_surname),
            errorText = stringResource(
                if (cpBasicInfoInput.lastName.isBlank()) {
                    // The same blank-versus-invalid choice as the first name, using the surname
                    // messages.
                    R.string.jobs_lastname_required_error
                } else {
                    R.string.jobs_lastname_not_valid_error
                },
            ),
            text = cpBasicInfoInput.lastName,
            keyboardType = KeyboardType.Text,
            isError = !cpBasicInfoInput.isLastNameValid && showErrors,
            isOptional = false,
            onValueChangeAction = {
                onBasicInfoChangeAction(cpBasicInfoInput.copy(lastName = it))
            },
            onFocusChangeAction = {
                if (it) {
                    // Same focus rule as the first name: false on focus gained, and true on focus
                    // lost only if isLastNameValid.
                    trackingActions.onSurnameFieldAction(false)
                } else {
                    if (cpBasicInfoInput.isLastNameValid) {
                        trackingActions.onSurnameFieldAction(true)
                    }
                }
            },
        )
        // Phone
        ApplyFormEditField(
            labelText = stringResource(R.string.phone_number),
            errorText = stringResource(
                if (cpBasicInfoInput.phone.isBlank()) {
                    // Whitespace-only phone input counts as blank and gets the required message.
                    R.string.jobs_phone_required_error
                } else {
                    R.string.jobs_phone_not_valid_error
                },
            ),
            text = cpBasicInfoInput.phone,
            keyboardType = KeyboardType.Phone,
            isError = !cpBasicInfoInput.isPhoneValid && showErrors,
            isOptional = false,
            onValueChangeAction = {
                onBasicInfoChangeAction(cpBasicInfoInput.copy(phone = it))
            },
            onFocusChangeAction = {
                if (it) {
                    // Same focus rule, reported through onPhoneFieldAction.
                    trackingActions.onPhoneFieldAction(false)
                } else {
                    if (cpBasicInfoInput.isPhoneValid) {
                        trackingActions.onPhoneFieldAction(true)
                    }
                }
            },
        )
        // Email
        ApplyFormEditField(
            labelText = stringResource(R.string.cp_basic_email_address),
            errorText = stringResource(
                if (cpBasicInfoInput.email.isBlank()) {
                    // Even when isOptional marks the email label as optional, a blank email still
                    // picks the required message. Whether it shows depends only on isEmailValid
                    // and showErrors.
                    R.string.jobs_email_required_error
                } else {
                    R.string.jobs_email_not_valid_error
                },
            ),
            text = cpBasicInfoInput.email,
            keyboardType = KeyboardType.Email,
            isError = !cpBasicInfoInput.isEmailValid && showErrors,
            isOptional = isOptional,
            onValueChangeAction = {
                onBasicInfoChangeAction(cpBasicInfoInput.copy(email = it))
            },
            onFocusChangeAction = {
                if (it) {
                    trackingActions.onEmailFieldAction(false)
                } else {
                    if (cpBasicInfoInput.isEmailValid) {
                        // Losing focus on a valid email reports true, while an invalid one reports
                        // nothing.
                        trackingActions.onEmailFieldAction(true)
                    }
                }
            },
        )
    }
}
