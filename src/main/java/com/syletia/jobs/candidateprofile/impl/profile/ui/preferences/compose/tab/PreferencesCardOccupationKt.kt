/*
 * Renders the occupation preferences card: a rounded grey surface with an uppercase caption
 * header, then either a removable, expandable chip list of occupations or an add button, chosen by
 * whether the list is empty. The edit icon and the add button both report through
 * openAddOccupationAction, so the caller opens the same flow for both cases. Only the expanded or
 * collapsed state of the chip list is held here. ChipListExpand reads that state and writes
 * changes back through its callback.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import resources.StringResources
import candidate.chips.ChipListExpand

/**
 * Composable function that represents the occupation preferences card.
 * @param occupations List of occupations to be displayed.
 * @param openAddOccupationAction Invoked with true when the edit icon is clicked and with false when the add button is clicked.
 * @param onRemoveItemClickAction The action to be invoked when an occupation item is removed.
 */
@Composable
internal fun PreferencesCardOccupation(
    occupations: List<String>,
    openAddOccupationAction: (Boolean) -> Unit,
    onRemoveItemClickAction: (String) -> Unit
) {
    // Using rememberSaveable keeps the expanded flag across recomposition and saved-state
    // restoration. The card therefore reopens in the same state after, for example, a rotation. It
    // starts collapsed.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(4.dp),
        color = LocalOlxColors.current.greyShade1
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(StringResources.cp_preferences_profession_title).uppercase(),
                    style = SmallCapsStyles.captionSmall.copy(color = LocalOlxColors.current.greyShade5)
                )
                // The edit icon appears only when there are occupations to edit. With an empty
                // list, the add button below is the only way in.
                if (occupations.isNotEmpty()) {
                    // The start padding is applied after the 24dp size, so it insets the icon
                    // inside that box rather than enlarging it. The clickable modifier comes after
                    // the padding.
                    Image(
                        painter = painterResource(id = CandidateProfileIcons.ic_edit_button),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.CenterEnd)
                            .padding(start = 7.dp)
                            .clickable { openAddOccupationAction(true) }
                    )
                }
            }
            // The same emptiness test as for the edit icon picks the body. A non-empty list shows
            // chips, and an empty list shows the add button.
            if(occupations.isNotEmpty())
                // The expanded value is hoisted into this composable. Toggling "show more/less"
                // assigns the reported value back to the saved state, which triggers a
                // recomposition with the new flag.
                ChipListExpand(
                    items = occupations.toList(),
                    isExpanded = isExpanded.value,
                    onRemoveItemClickAction = onRemoveItemClickAction,
                    onShowMoreLessClickAction = {
                        isExpanded.value = it
                    }
                )
            else{
                // Tapping here reports false, while the header's edit icon reports true. The
                // caller relies on this flag to tell adding apart from editing.
                OlxButtons.tertiaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    Modifier.padding(horizontal = 2.dp, vertical = 2.dp),
                    stringResource(StringResources.cp_recommendations_add_job),
                    onClick = { openAddOccupationAction(false) }
                )
            }
        }

    }
}
