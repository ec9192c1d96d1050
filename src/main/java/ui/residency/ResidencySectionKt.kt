/*
 * Renders a DAC7 form section with one labelled country field for each entry in
 * residencyState.countries, followed by the required-fields note. Each field's state is built from
 * its list entry.
 */
package ui.residency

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
 * This default holds two countries, so it yields two fields.
 */
val defaultResidencyState = Dac7FormConfig(countries = listOf("Poland", "Sweden"))

@Composable
fun ResidencySection(sectionInfo: Dac7FormSection, residencyState: Dac7FormConfig, modifier: Modifier = Modifier) {
    DAC7Section(sectionInfo, modifier = modifier) {
        // An empty list shows only the required-fields text. Duplicate entries each get their own
        // field.
        residencyState.countries.forEach {
            FormLabeledInputField(
                state = FormInputFieldState(value = it),
                label = stringResource(StringResources.dac7_country_of_residency_label),
                onValueChange = {},
            )
        }
        RequiredFieldsText()
    }
}
