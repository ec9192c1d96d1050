/*
 * Renders an employer summary: a one-line name heading, then two rows that each pair a small
 * tinted icon with a plural-aware caption for location and open-position counts. The entry
 * composable emits its three children in order without a layout of its own, so the caller's
 * container decides how they stack. Colors and text styles are read from design tokens during
 * composition.
 */
package peltatix.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.design.DrawableResources
import androidx.compose.ui.res.painterResource
import n50.Employer

@Composable
fun JobsHomepageEmployerDescriptionDetails(employer: Employer) {
    // The order sets the spacing: the name adds the top inset, the middle row adds 8dp, and the
    // last row closes the block with 16dp of bottom padding.
    EmployerName(employer.name)
    EmployerLocationsInfo(employer.locationsCount)
    EmployerOpenPositionsInfo(employer.openPositionsCount)
}

@Composable
fun EmployerLocationsInfo(count: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // With contentDescription set to null, accessibility services skip the icon and read only
        // the caption.
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_location_thick),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp),
            tint = getTokens().colors().iconColor()
        )

        // count is passed twice, once to choose the plural form and once as the format argument,
        // so 1 and 5 can get different wording from the same resource.
        Text(
            text = LocalContext.current.resources.getQuantityString(
                StringIds.jobs_jh_featured_employers_locations_counter_format,
                count,
                count,
            ),
            style = OlxTypography.caption,
        )
    }
}

@Composable
fun EmployerOpenPositionsInfo(count: Int) {
    // Only this row adds bottom padding, so it is meant to be the last one in the block.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(
            painter = painterResource(id = DrawableResources.ic_tie),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp),
            tint = getTokens().colors().iconColor()
        )

        Text(
            text = LocalContext.current.resources.getQuantityString(
                StringIds.jobs_jh_featured_employers_open_positions_counter_format,
                count,
                count
            ),
            style = OlxTypography.caption,
        )
    }
}

@Composable
fun EmployerName(name: String) {
    // A long name stays on one line and ends with an ellipsis instead of wrapping, so the heading
    // never grows taller.
    Text(
        text = name,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 6.dp),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,

        style = HeadingStyles.heading4
    )
}
