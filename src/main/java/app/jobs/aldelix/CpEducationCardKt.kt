/*
 * Renders a candidate profile's education entries as one card with a small-caps heading, one item
 * per entry with dividers between them, fallback text when the list is empty, and an add button
 * when editable. CpEducationCard turns each item's parameterless edit callback into a call that
 * carries the entry and its list index. The add button uses the same callback with
 * CpEducationData.empty() and index -1, so the caller can tell a new entry from an existing one.
 * CpEducationItem draws one entry's name, optional specialty and formatted details.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import jobs.design.cp.CpEditIcon

@Composable
fun CpEducationCard(
    cpEducationDataList: List<CpEducationData>,
    isEditable: Boolean,
    onEditEducationAction: (CpEducationData, Int) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(StringResources.cp_basic_education).uppercase(),
                style = TypographyStyles.toTextStyle(SmallCapsStyles.label()).copy(
                    color = olxColors().text.label
                ),
                modifier = Modifier.padding(bottom = 8.dp),
            )
            // Each lambda captures its own entry and index, so tapping the third entry's edit icon
            // calls onEditEducationAction(thatEntry, 2).
            cpEducationDataList.forEachIndexed { index, educationData ->
                CpEducationItem(
                    cpEducationData = educationData,
                    isEditable = isEditable,
                    onEditEducationAction = {
                        onEditEducationAction(educationData, index)
                    }
                )
                // Dividers go only between items. With three entries, indices 0 and 1 get one and
                // index 2 does not, and a single entry gets none.
                if (index != cpEducationDataList.lastIndex) {
                    OlxDivider(modifier = Modifier.padding(top = 8.dp))
                }
            }
            // The loop above drew nothing for an empty list, so this text fills the card; the add
            // button can still follow it.
            if (cpEducationDataList.isEmpty()) {
                Text(
                    text = stringResource(StringResources.cp_profile_empty),
                    style = OlxTypography.bodyStyle()
                )
            }
            if (isEditable) {
                // Index -1 can never be a real list position, so it marks the action as adding
                // rather than editing.
                tertiaryButton(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(StringResources.cp_add_position),
                    onClick = { onEditEducationAction(CpEducationData.empty(), -1) }
                )
            }
        }
    }
}

@Composable
fun CpEducationItem(
    cpEducationData: CpEducationData,
    isEditable: Boolean,
    onEditEducationAction: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(
            top = 8.dp
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1F) gives the name all width not taken by the icon, keeping the icon at the
            // row's end and letting long names wrap.
            Text(
                text = cpEducationData.name,
                style = OlxTypography.titleStyle(),
                modifier = Modifier
                    .weight(1F)
                    .padding(top = 2.dp),
            )
            if (isEditable) {
                CpEditIcon(onIconClickAction = { onEditEducationAction() })
            }
        }
        // When specialty is null the whole line, including its top padding, is left out.
        cpEducationData.specialty?.let {
            Text(
                text = it,
                style = OlxTypography.subtitleStyle(),
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        Text(
            text = cpEducationData.formattedDetails,
            style = OlxTypography.bodyStyle(),
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}
