/*
 * Renders a flat card summarizing a job ad: its title on top, then four parameter entries in one
 * row, in the fixed order salary, location, contract type and working hours. Each entry is a
 * JobParameterIconRow given an icon id and one field of jobAd.parameters.
 */
package applyform.sections

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.olxColors
import com.syletia.jobs.design.JobParameterIconRow
import model.JobAd2
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The caller's modifier reaches only the outer Card, with fillMaxWidth chained after it, while the
 * inner layouts start from fresh modifiers.
 */
@Composable
fun ApplyFormAdCard(modifier: Modifier = Modifier, jobAd: JobAd2) {
    // Only the bottom corners are rounded and elevation is zero, so the card's top edge is square
    // and it casts no shadow.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
        backgroundColor = olxColors().background.cardAlternative,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The title uses 12dp side padding while the parameter row starts at 16dp, so their
            // left edges do not line up.
            Text(
                text = jobAd.title,
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp),
                style = HeadingStyles.title
            )
            // Job parameters scroll sideways when they don't fit the card width
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 12.dp)
                    .horizontalScroll(rememberScrollState())
            ) {
                // Every entry carries 16dp end padding to space it from the next, and the last one
                // keeps it too, leaving trailing space at the scroll end.
                JobParameterIconRow(
                    Modifier.padding(end = 16.dp),
                    DrawableIds.ic_jobs_wallet,
                    jobAd.parameters.salary
                )
                JobParameterIconRow(
                    Modifier.padding(end = 16.dp),
                    DrawableIds.ic_jobs_location,
                    jobAd.parameters.location
                )
                JobParameterIconRow(
                    Modifier.padding(end = 16.dp),
                    DrawableIds.ic_jobs_briefcase,
                    jobAd.parameters.contractType
                )
                JobParameterIconRow(
                    Modifier.padding(end = 16.dp),
                    DrawableIds.ic_jobs_clock,
                    jobAd.parameters.workingHours
                )
            }
        }
    }
}
