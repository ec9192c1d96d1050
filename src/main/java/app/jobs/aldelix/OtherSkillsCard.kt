/*
 * Renders the "other skills" section of a candidate profile: a title, then the skills as chips,
 * then an add button when editing is allowed. The editable, non-null case uses
 * ChipRemovableExpandList, which forwards removals to onRemoveSkillAction and reports
 * show-more/less toggles back into the saved expanded flag. Every other case falls back to a
 * static FlowRow of chips. All changes to the skill list go out through the two callbacks; the
 * only state held here is the expanded flag.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import app.ui.chip.Chip
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.TypographyTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import jobs.design.cp.ChipRemovableExpandList

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CpOtherSkillsCard(
    skills: List<String>?,
    isEditable: Boolean,
    onEditSkillsAction: () -> Unit,
    onRemoveSkillAction: (String) -> Unit
) {
    // Whether the editable chip list is shown expanded; survives recreation
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringResources.cp_profile_other),
            modifier = Modifier.padding(bottom = 16.dp),
            style = TypographyStyles.body(TypographyTokens.typography())
        )
        // Both conditions are needed for the removable list; with isEditable true but skills null,
        // the else branch runs and shows an empty row, yet the add button below still appears.
        if (isEditable && skills != null) {
            ChipRemovableExpandList(
                items = skills.toList(),
                isExpanded = expanded,
                onRemoveItemClickAction = onRemoveSkillAction,
                onShowMoreLessClickAction = { expanded = it }
            )
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null list draws no chips here; each chip gets an empty click lambda, so
                // tapping does nothing.
                skills?.forEach { skill ->
                    Chip(skill, false, {})
                }
            }
        }

        // This test ignores skills, so the button also shows when the list is null or empty.
        if (isEditable) {
            OlxButtons.tertiaryButton(
                modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally),
                text = stringResource(StringResources.cp_add_position),
                onClick = { onEditSkillsAction() }
            )
        }

    }
}
