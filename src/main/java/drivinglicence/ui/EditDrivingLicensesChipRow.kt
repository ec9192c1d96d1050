/*
 * Renders every licence in availableDrivingLicenseList as a selectable chip in a wrapping, centred
 * flow, followed by a full-width button for having no licence. Selection is read from
 * EditDrivingLicenceDetails on each composition, and taps are only reported through
 * EditDrivingLicenseActions. A chip therefore changes its look only once the caller supplies
 * updated details.
 */
package drivinglicence.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import app.ui.chip.Chip
import com.norravia.design.components.tertiaryButton
import com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui.EditDrivingLicenseActions
import jobs.drivinglicence.edit.EditDrivingLicenceDetails

/**
 * FlowRow is an experimental layout API, which is why the opt-in annotation is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EditDrivingLicensesChipRow(
    editDrivingLicenceDetails: EditDrivingLicenceDetails,
    actions: EditDrivingLicenseActions,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Chips wrap onto a new line when the current one is full. Each line is centred, with 8 dp
        // between chips and 10 dp between lines.
        FlowRow(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The list's iteration order sets the chip order; an empty list leaves only the
            // no-licence button.
            editDrivingLicenceDetails.availableDrivingLicenseList.forEach { drivingLicense ->
                val isSelected = editDrivingLicenceDetails.containsDrivingLicense(drivingLicense)
                // The click handler checks containsDrivingLicense again at tap time instead of
                // reusing isSelected, and passes the negation as the wanted state. A selected
                // licence sends false and an unselected one sends true.
                Chip(
                    text = drivingLicense.drivingLicenseText,
                    selected = isSelected,
                    onClick = {
                        actions.onDrivingLicenseSelected(
                            drivingLicense,
                            !editDrivingLicenceDetails.containsDrivingLicense(drivingLicense),
                        )
                    },
                )
            }
        }
        // This button does not clear any selection itself; it only calls onNoneSelected and leaves
        // the result to the action handler.
        tertiaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally),
            Modifier.padding(horizontal = 2.dp),
            text = stringResource(StringResources.cp_profile_not_having_driving_licence),
            contentPadding = PaddingValues(0.dp),
            onClick = actions.onNoneSelected,
        )
    }
}
