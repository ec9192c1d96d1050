/*
 * Draws the address part of the DAC7 form from an AddressSectionState inside a DAC7Section built
 * from the given section info. Six labeled input fields each take their text from one state
 * property and their label from a string resource. The house and apartment number fields share one
 * row.
 */
package useraccounts.dac7.address

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.useraccounts.dac7.form.Dac7FormSection
import com.norravia.useraccounts.dac7.form.DAC7Section
import com.norravia.useraccounts.dac7.form.FormInputFieldState
import com.norravia.useraccounts.dac7.form.FormLabeledInputField
import com.norravia.useraccounts.dac7.form.RequiredFieldsText
import com.fixeads.olxportugal.R

@Composable
internal fun AddressSection(
    sectionInfo: Dac7FormSection,
    addressSectionState: AddressSectionState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to DAC7Section, while the fields below get their own modifiers.
    DAC7Section(sectionInfo, modifier) {
        // Each field takes a FormInputFieldState wrapping one state string, then a change
        // callback, then its label.
        FormLabeledInputField(
            FormInputFieldState(addressSectionState.country),
            {},
            stringResource(R.string.dac7_address_country)
        )

        FormLabeledInputField(
            FormInputFieldState(addressSectionState.street),
            {},
            stringResource(R.string.dac7_address_street)
        )
        // Both number fields have weight 1f, so they split the width left after the 8dp spacer
        // evenly: a 328dp row gives each 160dp.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            FormLabeledInputField(
                FormInputFieldState(addressSectionState.houseNumber),
                {},
                stringResource(R.string.dac7_address_house_number),
                Modifier.weight(1f)
            )
            Spacer(Modifier.width(8.dp))
            FormLabeledInputField(
                FormInputFieldState(addressSectionState.apartmentNumber),
                {},
                stringResource(R.string.dac7_address_apartment_number),
                Modifier.weight(1f)
            )
        }
        FormLabeledInputField(
            FormInputFieldState(addressSectionState.city),
            {},
            stringResource(R.string.dac7_address_city)
        )
        FormLabeledInputField(
            FormInputFieldState(addressSectionState.postalCode),
            {},
            stringResource(R.string.dac7_address_postal_code)
        )
        RequiredFieldsText()
    }
}

/**
 * An AddressSectionState with all six properties set to fixed values.
 */
internal val DefaultAddressState = AddressSectionState(
    country = "Poland",
    street = "Testowa",
    houseNumber = "12",
    apartmentNumber = "34",
    city = "Warszawa",
    postalCode = "12-345"
)
