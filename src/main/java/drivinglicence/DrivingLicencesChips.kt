/*
 * Shows a driving licence picker made of selectable chips, plus a "no driving licence" button and
 * a cancel/save row. The selection lives in local Compose state, starting from initialLicences.
 * Each chip tap toggles that licence and reports whether it is now selected. Save is enabled only
 * while the selected set differs from the initial set, and it hands the current list to
 * addingDrivingLicenceAction.
 */
package drivinglicence

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.chip.OlxActionDarkChip as ActionDarkChip
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.labelTextStyle
import com.syletia.jobs.design.CancelSaveButtonsRow
import resources.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DrivingLicencesChipsView(
    initialLicences: List<String> = emptyList(),
    allDrivingLicences: List<String>,
    noDrivingLicencesKnownAction: () -> Unit,
    cancelAction: () -> Unit,
    addingDrivingLicenceAction: (List<String>) -> Unit,
    selectDrivingLicenceAction: (isSelected: Boolean) -> Unit
) {
    // remember has no keys, so the selection survives recomposition, and a later change to
    // initialLicences does not reset it.
    var selectedLicences by remember { mutableStateOf(initialLicences) }

    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.cp_preferences_add_preferred_working_hours),
            modifier = Modifier.padding(top = 8.dp),
            style = labelTextStyle.copy(color = themeColors().textColors.primary)
        )
        FlowRow(
            modifier = Modifier.Companion.padding(top = 12.dp).align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Chips appear in allDrivingLicences order, and a chip shows as selected when its text
            // is in selectedLicences.
            allDrivingLicences.forEach { licence ->
                ActionDarkChip(
                    text = licence,
                    selected = selectedLicences.contains(licence),
                    onClick = {
                        if (selectedLicences.contains(licence)) {
                            // Assigning a new list, rather than mutating the old one, is what
                            // triggers recomposition; minus drops the first matching entry.
                            selectedLicences = selectedLicences - licence
                            // The callback receives the new state: false after removal, true after
                            // addition.
                            selectDrivingLicenceAction(false)
                        } else {
                            // New picks are appended, so the saved list keeps tap order after the
                            // remaining initial entries, e.g. initial ["B"] plus tap "A" gives
                            // ["B","A"].
                            selectedLicences = selectedLicences + licence
                            selectDrivingLicenceAction(true)
                        }
                    }
                )
            }
        }
        // This button only calls noDrivingLicencesKnownAction and leaves the chip selection as it
        // is.
        tertiaryButton(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            contentModifier = Modifier.padding(horizontal = 2.dp),
            text = stringResource(id = R.string.cp_profile_not_having_driving_licence),
            contentPadding = PaddingValues(0.dp),
            onClick = { noDrivingLicencesKnownAction() }
        )

        // Despite its name, this is true when the selection has changed; comparing sets ignores
        // order, so initial ["A","B"] with A unticked and ticked again gives ["B","A"], an equal
        // set, and save stays disabled.
        val isNotChanged =
            selectedLicences.toSet() != initialLicences.toSet()

        // saveAction sends selectedLicences as it stood at the latest composition, in its current
        // order.
        CancelSaveButtonsRow(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            saveEnabled = isNotChanged,
            cancelAction = cancelAction,
            saveAction = { addingDrivingLicenceAction(selectedLicences) }
        )
    }

}
