/*
 * Renders the bank details part of a DAC7 form. Inside a section built from sectionInfo, it shows
 * labeled fields for the IBAN and the account holder name, then a required-fields note. Values are
 * read from the BankDetailsSectionState the caller passes in, and its fields are vals.
 */
package app.account.dac7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.useraccounts.dac7.form.DAC7Section
import com.norravia.useraccounts.dac7.form.Dac7FormSection
import com.norravia.useraccounts.dac7.form.FormInputFieldState
import com.norravia.useraccounts.dac7.form.FormLabeledInputField
import com.norravia.useraccounts.dac7.form.RequiredFieldsText

/**
 * Fixed state built from literal IBAN and holder values, declared at top level.
 */
val sampleState = BankDetailsSectionState("1234 5678 9101 12", "John Doe")

@Composable
fun BankDetailsSection(
    sectionInfo: Dac7FormSection,
    bankDetailsSectionState: BankDetailsSectionState,
    modifier: Modifier = Modifier,
) {
    DAC7Section(
        sectionInfo = sectionInfo,
        modifier = modifier,
    ) {
        FormLabeledInputField(
            label = stringResource(StringResources.dac7_iban),
            state = FormInputFieldState(
                value = bankDetailsSectionState.iban
            ),
            onValueChange = { }
        )

        FormLabeledInputField(
            label = stringResource(id = StringResources.dac7_bank_account_holder_name),
            state = FormInputFieldState(
                value = bankDetailsSectionState.accountHolder
            ),
            onValueChange = { },
        )

        // The note comes after both fields, at the end of the section.
        RequiredFieldsText()
    }
}
