/*
 * Renders one recent job search as a fixed-width bordered card with a one-line query title, a
 * favourite icon beside it, and a one-line caption joining the location and an optional radius.
 * Both taps pass the same search and position back to the caller through the two callbacks, and
 * the card keeps no state of its own.
 */
package recentsearches

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.syletia.jobs.design.FavoriteIcon
import homepage.JobsHomepageStrings
import resources.StringResources
import s50.RecentSearch

/**
 * Position is not used for layout; it is only passed on to both callbacks so the caller can tell
 * which item was tapped.
 */
@Composable
fun JobsHomepageRecentSearchItem(
    recentSearch: RecentSearch,
    position: Int,
    onRecentSearchClick: (RecentSearch, Int) -> Unit,
    onRecentSearchFavoriteClick: (RecentSearch, Int) -> Unit,
) = Surface(
    modifier =
        Modifier
            .width(240.dp)
            .padding(end = 16.dp)
            .clickable(
                onClick = { onRecentSearchClick(recentSearch, position) },
            )
            .testTag("jobs_homepage_recent_search_item"),
    shape = RoundedCornerShape(4.dp),
    border =
        BorderStroke(
            width = 1.dp,
            color = getTokens().border.default,
        ),
    elevation = 0.dp,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Weight 1f gives the title all width left after the 16dp icon, so a long query is cut
            // with an ellipsis instead of pushing the icon out.
            Text(
                modifier = Modifier.weight(1f),
                text = recentSearch.query,
                style = OlxTypography.titleStyle.emphasized(),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The icon's filled state follows isFeatured, and tapping it calls the favourite
            // callback with the same search and position as the card's click.
            FavoriteIcon(
                onClick = { onRecentSearchFavoriteClick(recentSearch, position) },
                isFavorite = recentSearch.isFeatured,
                modifier =
                    Modifier
                        .size(16.dp)
                        .testTag("jobs_homepage_recent_search_item_favorite_button"),
            )
        }
        // A null or an empty locationName both fall back to the whole-country string, which then
        // also hides the radius below.
        val location = recentSearch.locationName.orEmpty().ifEmpty {
            stringResource(id = StringResources.location_whole_country)
        }
        // The radius is only shown for a specific location with a non-zero radius
        val radius =
            if (recentSearch.distance.isNotEmpty() && recentSearch.distance != "0" && location != stringResource(id = StringResources.location_whole_country)) {
                // For example, distance "25" with a named location is formatted with "25", while
                // distance "0" or "" gives an empty radius.
                stringResource(id = JobsHomepageStrings.location_range_string_format, recentSearch.distance)
            } else {
                ""
            }
        // The format always gets both values, so with no radius its second slot is filled with an
        // empty string.
        val locationLabel = stringResource(id = JobsHomepageStrings.location_label_format, location, radius)
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = locationLabel,
            style = OlxTypography.captionStyle,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
