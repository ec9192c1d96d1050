/*
 * Renders a vertical list of work-experience entries, each with an edit icon that hands its entry
 * back to the caller. CpExperiencesListView walks the list in order, drawing one
 * ExperienceItemView per entry with dividers between neighbours. Each item stacks the title,
 * optional employer, date range, duration and optional description. Neither function holds state,
 * and edits leave only through the callback.
 */
package cards.experience

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.jobs.model.ExperienceDetails
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.design.DrawableResources

/**
 * An empty list draws just the padded empty column, and the same callback is passed unchanged to
 * every item.
 */
@Composable
fun CpExperiencesListView(
    addedExperiencesList: List<ExperienceDetails>,
    editingExperienceAction: (ExperienceDetails) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        addedExperiencesList.forEachIndexed { index, item ->
            ExperienceItemView(item, editingExperienceAction)

            // Checking against lastIndex puts dividers only between items, so three entries get
            // two dividers and a single entry gets none.
            if (index != addedExperiencesList.lastIndex) {
                OlxDivider(thickness = 1.dp)
            }
        }
    }
}


@Composable
fun ExperienceItemView(
    item: ExperienceDetails,
    editingExperienceAction: (ExperienceDetails) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = item.jobTitle,
                    style = OlxTypography.bodyTextStyle()
                )
                // When employerName is null the employer line is left out, so the title stands
                // alone.
                item.employerName?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 2.dp),
                        style = OlxTypography.bodyTextStyle().copy(color = getTokens().colors.textSecondary)
                    )
                }
            }

            // This box fills the width the text column leaves over, so CenterEnd pins the icon to
            // the row's right edge.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Only the icon takes clicks, and it passes the whole item, not its index. Because
                // padding comes after size, the drawn image is 17dp wide inside its 24dp box.
                Image(
                    painterResource(id = DrawableResources.ic_edit_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 7.dp)
                        .align(Alignment.CenterEnd)
                        .clickable { editingExperienceAction(item) }
                )
            }
        }

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = item.dateRangeText,
            style = OlxTypography.bodyTextStyle().copy(color = getTokens().colors.textSecondary)
        )

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = item.durationText,
            style = OlxTypography.bodyTextStyle().copy(color = getTokens().colors.textSecondary)
        )

        // The description uses the primary text colour, unlike the secondary-coloured date and
        // duration lines, and is skipped when null.
        if (item.description != null) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = item.description!!,
                style = OlxTypography.bodyTextStyle()
            )
        }
    }
}
