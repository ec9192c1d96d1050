/*
 * Draws one row with three parts: the location name, the remove button and the distance chip. The
 * location name falls back to the whole-country label and calls onCategoryFilterClick when tapped.
 * The remove button appears only while a name is set. The distance chip opens a dropdown of fixed
 * distances. The open or closed state of the menu is local to this composable. A picked distance
 * is passed out through onDistanceMenuItemClicked, and the shown distance comes back from the
 * caller as distanceText.
 */
package homepage.ui.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import actions.JobsHomepageLocationActions
import homepage.JobsHomepageStrings
import q50.LocationData
import resources.R
import resources.StringResources

/** The distances offered, in km (chosen: the code gives none). */
private val DISTANCES = listOf("0", "5", "10", "15", "30", "50", "75", "100")

/**
 * The search bar's location row (written from JobsHomepageSearchBarSection's call): the chosen
 * location, or the whole country, which opens the location chooser; a remove button while one is
 * chosen; and the distance around it, picked from a menu.
 */
@Composable
fun LocationRangeRow(
    locationDetails: LocationData,
    distanceText: String,
    locationActions: JobsHomepageLocationActions,
) {
    // Remembered so that it survives recomposition, but it resets if the row leaves the
    // composition.
    var menuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = locationDetails.name ?: stringResource(StringResources.location_whole_country),
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = locationActions.onCategoryFilterClick)
                .testTag("jobs_homepage_location_field"),
        )
        // A null name means no location is chosen, so there is nothing to remove.
        if (locationDetails.name != null) {
            IconButton(onClick = locationActions.onLocationRemoveClick) {
                Icon(painter = painterResource(R.drawable.ic_menu), contentDescription = null)
            }
        }
        Box {
            // An empty distanceText is formatted as if 0 were picked.
            Text(
                text = stringResource(JobsHomepageStrings.location_range_string_format, distanceText.ifEmpty { "0" }),
                modifier = Modifier
                    .clickable {
                        // One tap reports the chip click first and then opens the menu.
                        locationActions.onDistanceChipClicked()
                        menuExpanded = true
                    }
                    .padding(8.dp),
            )
            // A dismiss only closes the menu and reports no distance.
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                // Each entry closes the menu and then reports its own string, for example "15".
                DISTANCES.forEach { distance ->
                    DropdownMenuItem(onClick = {
                        menuExpanded = false
                        locationActions.onDistanceMenuItemClicked(distance)
                    }) {
                        Text(text = stringResource(JobsHomepageStrings.location_range_string_format, distance))
                    }
                }
            }
        }
    }
}
