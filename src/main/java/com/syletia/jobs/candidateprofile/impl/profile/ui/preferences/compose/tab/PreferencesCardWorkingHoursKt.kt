/*
 * Renders a card of working-hour options for a country as chips under a title and a prompt. The
 * caller owns the selection: a chip is selected when its value is in chosenWorkingHours, and a
 * click reports that value with the opposite state through onChipClickAction. Nothing is stored
 * here, so a chip changes only once the caller passes an updated list.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.chip.Chip
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.WorkingHoursType
import resources.StringResources

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PreferencesCardWorkingHours(
    chosenWorkingHours: List<String>,
    countryCode: String,
    onChipClickAction: (String, Boolean) -> Unit
) {
    // Chips appear in the order forCountry returns the options.
    val workingHours = WorkingHoursType.forCountry(countryCode)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = LocalOlxColors.current.greyShade1
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // uppercase() uses locale-invariant rules, so the resource text can stay in normal
            // case.
            Text(
                text = stringResource(id = StringResources.cp_preferences_working_hours_title).uppercase(),
                style = SmallCapsStyles.captionSmall.copy(
                    color = LocalOlxColors.current.greyShade5
                )
            )
            Text(
                text = stringResource(id = StringResources.cp_preferences_add_preferred_working_hours),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.body.copy(
                    color = LocalOlxColors.current.greyShade6Second
                )
            )

            // Chips wrap onto new lines when the row is full, 8dp apart horizontally and 10dp
            // between lines, each with a further 2dp padding of its own.
            FlowRow(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                workingHours.forEach { workingHour ->
                    val workingHourTitle = stringResource(id = workingHour.stringRes)
                    // For example, with chosenWorkingHours = ["a"], the chip whose value is "a" is
                    // selected and a click sends ("a", false); any other chip sends (value, true).
                    Chip(
                        text = workingHourTitle,
                        selected = chosenWorkingHours.contains(workingHour.value),
                        modifier = Modifier.padding(2.dp),
                        // Toggles the chip: reports the id together with its new chosen state
                        onClick = remember(onChipClickAction, workingHour, chosenWorkingHours) {
                            { onChipClickAction(workingHour.value, chosenWorkingHours.contains(workingHour.value).not()) }
                        }
                    )
                }
            }
        }
    }
}
