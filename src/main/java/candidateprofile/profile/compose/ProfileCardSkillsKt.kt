/*
 * Renders a skills card: an uppercase title, followed by either the skills as an expandable chip
 * list or, when the list is empty, an add button. The expanded flag lives here and is passed to
 * ChipListExpand, which reports toggles back through its callback. The edit icon and the add
 * button both call openAddSkillsAction, passing true and false respectively, so the caller can
 * tell which entry point was used. Chip removals are forwarded unchanged to
 * onRemoveItemClickAction.
 */
package candidateprofile.profile.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import candidate.chips.ChipListExpand
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import app.drawable.StringResources

@Composable
fun ProfileCardSkills(
    skills: List<String>,
    openAddSkillsAction: (Boolean) -> Unit,
    onRemoveItemClickAction: (String) -> Unit
) {
    // rememberSaveable keeps the expanded flag across recomposition and saved-state restoration.
    // The flag is not reset when skills change, so a list that empties and then refills comes back
    // in its last expanded or collapsed state.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(StringResources.cp_skills_title_label).uppercase(),
                style = TypographyStyles.toTextStyle(OlxTypography.cardTitleLabel()).copy(color = LocalOlxColors.current.greyShade7)
            )
            // The edit icon appears only when there is at least one skill, which matches the
            // non-empty branch below. With zero skills, the add button is the only entry point.
            if (skills.isNotEmpty()) {
                // Padding is applied after size, so the 7dp start inset is taken out of the 24dp
                // box. That leaves a 17dp-wide image and click area, aligned to the end of the
                // title box.
                Image(
                    painter = painterResource(id = CandidateProfileIcons.ic_edit_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .padding(start = 7.dp)
                        .clickable { openAddSkillsAction(true) }
                )
            }
        }
        if (skills.isNotEmpty()) {
            // skills.toList() passes a fresh list to the chip component, and the show-more/less
            // callback writes straight into isExpanded.
            ChipListExpand(items = skills.toList(),
                isExpanded = isExpanded,
                onRemoveItemClickAction = onRemoveItemClickAction,
                onShowMoreLessClickAction = { isExpanded = it })
        } else {
            // The "+ " prefix is added here in code rather than in the string resource. This
            // branch is reached only when skills is empty.
            tertiaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                contentModifier = Modifier.padding(horizontal = 2.dp, vertical = 2.dp),
                text = "+ ${stringResource(id = StringResources.cp_profile_other_skill_add_text)}",
                onClick = {
                    openAddSkillsAction(false)
                }
            )
        }
    }
}
