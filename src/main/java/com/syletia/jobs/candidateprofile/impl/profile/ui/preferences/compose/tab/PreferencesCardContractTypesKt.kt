/*
 * Renders a card of selectable chips, one for each contract type that ContractType.forCountry
 * returns for countryCode, and reports taps to the caller rather than changing the selection
 * itself. Chip state comes only from choosenContractTypes, while whether the card appears depends
 * on preferences. A tap passes the chip's value and the state it should switch to, so the caller
 * must update choosenContractTypes for the chip to change.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import app.ui.chip.Chip
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper.CandidatePreferences
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.ContractType

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PreferencesCardContractTypes(
    choosenContractTypes: List<String>,
    countryCode: String,
    preferences: CandidatePreferences?,
    onChipClickAction: (String, Boolean) -> Unit
) {
    // This list is built before the visibility check below, so it is computed even when the card
    // is not shown.
    val listContractTypes = ContractType.forCountry(countryCode)
    // The card is shown only when the preferences carry at least one contract type
    if (preferences == null || preferences.contracts.isNullOrEmpty()) return
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(4.dp),
        color = tokens.background.card
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(StringResources.cp_preferences_contract_title).uppercase(),
                style = SmallCapsStyles.captionSmall.copy(color = tokens.text.primary)
            )

            Text(
                text = stringResource(StringResources.cp_preferences_add_preferred_contract_type),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.description.copy(color = tokens.text.primary)
            )

            FlowRow(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Chips follow the order of the list returned for the country. A value in
                // choosenContractTypes that matches no listed type selects nothing.
                listContractTypes.forEach { contractType ->
                    val chipLabel = stringResource(contractType.stringRes)
                    // Selection is matched on the raw value string, not on the localized label.
                    val selected = choosenContractTypes.contains(contractType.value)

                    Chip(
                        text = chipLabel,
                        selected = selected,
                        modifier = Modifier.padding(2.dp),
                        onClick = remember(onChipClickAction, contractType, choosenContractTypes) {
                            { onChipClickAction(contractType.value, !choosenContractTypes.contains(contractType.value)) }
                        }
                    )
                }
            }
        }
    }
}
