/*
 * Renders the DAC7 tax details form section from a TaxDetailsState, inside a DAC7Section built
 * from sectionInfo. The section holds a country dropdown, input fields for TIN, VAT number and
 * business registration number, an add-another-TIN button and the required fields note. Only a
 * country choice is passed out, through onCountrySelected, while the input fields show the state's
 * values as given.
 */
package ui.dac7.taxdetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.DropDownMenu
import com.norravia.design.components.secondaryButton
import com.norravia.useraccounts.dac7.form.Dac7FormSection
import com.norravia.useraccounts.dac7.form.DAC7Section
import com.norravia.useraccounts.dac7.form.FormInputFieldState
import com.norravia.useraccounts.dac7.form.FormLabeledInputField
import com.norravia.useraccounts.dac7.form.RequiredFieldsText
import resources.R

/**
 * Starting state offering two countries with none selected and every text field empty, so the
 * dropdown hint falls back to an empty string.
 */
val defaultTaxDetailsState = TaxDetailsState(
    countries = listOf("Poland", "Romania"),
    selectedCountry = null,
    tin = "",
    vatNumber = "",
    businessRegistrationNumber = ""
)

@Composable
fun TaxDetailsSection(
    sectionInfo: Dac7FormSection,
    taxDetailsState: TaxDetailsState,
    onCountrySelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dropdown, fields, button and note are all passed as the content lambda of DAC7Section,
    // in the order written here.
    DAC7Section(
        sectionInfo = sectionInfo,
        modifier = modifier,
    ) {
        // Country of issuance dropdown
        DropDownMenu(
            label = stringResource(R.string.dac7_country_of_issuance),
            hintText = taxDetailsState.selectedCountry ?: "",
            data = taxDetailsState.countries.associateWith { it },
            onChosenItemAction = onCountrySelected
        )
        // TIN input field
        FormLabeledInputField(
            state = FormInputFieldState(value = taxDetailsState.tin),
            label = stringResource(R.string.dac7_tin),
            onValueChange = {}
        )
        // Add another TIN button
        secondaryButton(
            onClick = {}
        ) {
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(painter = painterResource(R.drawable.olx_ic_plus), contentDescription = null)
            // Keeps an 8 dp gap between the plus icon and the button label.
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(R.string.dac7_add_another_tin))
        }
        // VAT Number input field
        FormLabeledInputField(
            state = FormInputFieldState(value = taxDetailsState.vatNumber),
            label = stringResource(R.string.dac7_vat_number),
            onValueChange = {}
        )
        // Business Registration Number input field
        FormLabeledInputField(
            state = FormInputFieldState(value = taxDetailsState.businessRegistrationNumber),
            label = stringResource(R.string.dac7_business_registration_number),
            onValueChange = {}
        )
        // Required fields text
        RequiredFieldsText()
    }
}
