/*
 * Renders a card listing a candidate's work experience entries, each with its title, optional
 * employer, details line and optional description. CpExperienceCard lays out a heading, one
 * CpExperienceItem per entry with dividers between them, a placeholder when there are no entries,
 * and an add button when editing is allowed. Edit taps and the add button both go through the
 * single onEditExperienceAction callback, told apart only by the data and index passed.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import jobs.design.cp.CpEditIcon

@Composable
fun CpExperienceCard(
    experiences: List<CpExperienceData>?,
    canEdit: Boolean,
    onEditExperienceAction: (CpExperienceData, Int) -> Unit
) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(StringResources.cp_basic_experience).uppercase(),
                modifier = Modifier.padding(bottom = 8.dp),
                style = TypographyStyles.toTextStyle(SmallCapsStyles.captionSmall).copy(color = getTokens().colors.caption)
            )

            // experience items
            experiences?.forEachIndexed { index, experience ->
                CpExperienceItem(experience, canEdit) {
                    // Passes the entry together with its list position (0 or more), so the caller
                    // can tell which entry was tapped even if two entries hold equal data.
                    onEditExperienceAction(experience, index)
                }
                // Draws a divider only between entries, never after the last: with 3 entries,
                // dividers follow indexes 0 and 1 only.
                if (index < experiences.size - 1) {
                    OlxDivider(modifier = Modifier.padding(top = 8.dp))
                }
            }
            // A null list and an empty list both show the placeholder; the add button below still
            // appears when canEdit is true.
            if (experiences == null || experiences.isEmpty()) {
                Text(
                    text = stringResource(StringResources.cp_profile_empty),
                    style = OlxTypography.bodyStyle()
                )
            }

            if (canEdit)
                // Sends an empty entry with index -1, a value no list position can take, so the
                // shared callback can tell adding apart from editing.
                OlxButtons.tertiaryButton(
                    text = stringResource(StringResources.cp_add_position),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = { onEditExperienceAction(CpExperienceData.empty(), -1) },
                )
        }
    }
}

@Composable
private fun CpExperienceItem(
    experience: CpExperienceData,
    canEdit: Boolean,
    onEditClick: () -> Unit
) {
    // The top padding spaces each entry from the heading or from the divider above it.
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = experience.jobTitle,
                modifier = Modifier.weight(1f),
                style = OlxTypography.titleStyle()
            )
            if (canEdit)
                CpEditIcon { onEditClick() }
        }

        // Employer and description are skipped entirely when null, while formattedDetails is
        // always shown.
        experience.employerName?.let {
            Text(
                text = it,
                style = OlxTypography.subtitleStyle(),
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        Text(
            text = experience.formattedDetails,
            style = OlxTypography.bodyStyle(),
            modifier = Modifier.padding(top = 8.dp)
        )

        experience.description?.let {
            Text(
                text = it,
                style = OlxTypography.bodyStyle(),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
