/*
 * Renders the driving licence part of a profile, switching between a read-only view of the chosen
 * licences and a licence picker. CpDrivingLicencesSection owns a local flag that decides which one
 * shows. The header's edit icon and the tile's add button set the flag, and the picker's exit
 * callbacks clear it, each before calling the caller's matching action. A null list means the
 * answer is unknown and adds a prompt below the tile, while an empty list shows an empty text
 * instead. Chosen licences are drawn as chips in a wrapping row.
 */
package drivinglicence

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxButtons as DesignButtons
import com.norravia.design.core.compose.typography.DesignTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.design.DrawableResources

import app.ui.chip.OlxIndicativeLightChip as Chip
import resources.R
import formatting.toAnnotatedString as formatText

@Composable
fun CpDrivingLicencesSection(
    chosenDrivingLicences: List<String>?,
    allDrivingLicences: List<String>,
    openAddingDrivingLicenceAction: () -> Unit,
    openEditingDrivingLicenceAction: () -> Unit,
    noDrivingLicencesKnownAction: () -> Unit,
    addingDrivingLicenceAction: (List<String>) -> Unit,
    cancelAddingDrivingLicenceAction: () -> Unit,
    selectDrivingLicenceAction: (Boolean) -> Unit,
) {
    // true while the licence picker is shown instead of the chosen licences
    var isAddingDrivingLicence by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        DrivingLicenceHeaderTitle(
            chosenDrivingLicences,
            isAddingDrivingLicence
        ) {
            // The flag is set before the caller is told, so the next recomposition swaps the tile
            // for the picker.
            isAddingDrivingLicence = true
            openEditingDrivingLicenceAction()
        }
        if (!isAddingDrivingLicence) {
            DrivingLicenceTile(
                chosenDrivingLicences = chosenDrivingLicences,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                openAddingDrivingLicenceAction = {
                    isAddingDrivingLicence = true
                    openAddingDrivingLicenceAction()
                }
            )
        } else {
            // A null choice reaches the picker as an empty list. Each exit callback clears the
            // flag first and then forwards to the caller. Selecting a licence leaves the flag
            // alone, so the picker stays open.
            DrivingLicencesChipsView(
                chosenDrivingLicences ?: emptyList(),
                allDrivingLicences = allDrivingLicences,
                noDrivingLicencesKnownAction = {
                    isAddingDrivingLicence = false
                    noDrivingLicencesKnownAction()
                },
                cancelAction = {
                    isAddingDrivingLicence = false
                    cancelAddingDrivingLicenceAction()
                },
                addingDrivingLicenceAction = {
                    isAddingDrivingLicence = false
                    addingDrivingLicenceAction(it)
                },
                selectDrivingLicenceAction = { selectDrivingLicenceAction(it) }
            )
        }
        // Example: with null and no picker open, the tile draws only its add button and this
        // prompt follows it. With an empty list the tile shows its empty text and no prompt
        // appears. The caller's action is passed unwrapped here because the flag is already false.
        if (chosenDrivingLicences == null && !isAddingDrivingLicence) {
            NoDrivingLicenceSection(
                noDrivingLicencesKnownAction = noDrivingLicencesKnownAction
            )
        }
    }
}

@Composable
fun DrivingLicenceHeaderTitle(
    chosenDrivingLicences: List<String>?,
    isAddingDrivingLicence: Boolean,
    openEditingAction: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .align(Alignment.CenterStart),
            text = stringResource(id = R.string.cp_profile_driving_licence).uppercase(),
            style = SmallCapsStyles.captionLarge(),
        )
        // The comparison with true makes both null and empty lists hide the edit icon, and the
        // icon is also hidden while the picker is open.
        if (chosenDrivingLicences?.isNotEmpty() == true && !isAddingDrivingLicence) {
            // The 7dp start padding comes after the 24dp size, so it eats into that 24dp box
            // rather than adding to it.
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 7.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        openEditingAction()
                    },
                painter = painterResource(id = DrawableResources.ic_edit_button),
                contentDescription = null,
            )
        }
    }
}

@Composable
fun DrivingLicenceTile(
    modifier: Modifier,
    chosenDrivingLicences: List<String>?,
    openAddingDrivingLicenceAction: () -> Unit,
) {
    // There are three cases. An empty list shows the empty text, a null list shows nothing because
    // let is skipped, and any other list shows chips. The add button below is drawn in every case.
    if (chosenDrivingLicences?.isEmpty() == true) {
        Text(
            text = stringResource(id = R.string.cp_profile_empty),
            style = DesignTypography.bodyStyle(),
        )
    } else {
        chosenDrivingLicences?.let {
            DrivingLicencesList(
                modifier = modifier,
                chosenDrivingLicences = it
            )
        }
    }

    // This button reuses the caller's modifier, so it is centred like the chip list. Calling
    // toString on the formatted text keeps only its plain characters.
    DesignButtons.tertiaryButton(
        modifier = modifier.padding(top = 4.dp),
        contentPadding = PaddingValues(0.dp),
        contentModifier = Modifier.padding(horizontal = 2.dp),
        text = formatText(stringResource(id = R.string.cp_profile_add_driving_license)).toString(),
        onClick = { openAddingDrivingLicenceAction() }
    )
}

/**
 * FlowRow is experimental layout API, so it needs this opt-in.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun DrivingLicencesList(
    modifier: Modifier = Modifier,
    chosenDrivingLicences: List<String>,
) {
    // Chips wrap onto new lines with 8dp between neighbours and 10dp between lines.
    FlowRow(
        modifier = modifier
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        chosenDrivingLicences.forEach {
            Chip(text = it)
        }
    }
}

@Composable
fun NoDrivingLicenceSection(
    noDrivingLicencesKnownAction: () -> Unit,
) {
    // The row is fixed at 20dp high, so the text and button must fit that height.
    Row(
        modifier = Modifier.height(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.cp_no_driving_licence),
            style = DesignTypography.bodyStyle(),
        )
        // Zero content padding and the 4dp start gap make the button read as an inline link after
        // the sentence. Its subtle colour sets it apart from the body text.
        DesignButtons.tertiaryButton(
            modifier = Modifier
                .padding(
                    start = 4.dp,
                ),
            text = stringResource(id = R.string.cp_profile_click_here),
            textStyle = DesignTypography.bodyStyle().copy(
                color = tokens().content().subtle()
            ),
            onClick = { noDrivingLicencesKnownAction() },
            contentPadding = PaddingValues(0.dp),
        )
    }
}
