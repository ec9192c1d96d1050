/*
 * Renders one tappable row in a location list, or a centred progress indicator while the location
 * is still null. A non-null location shows either its name and optional parent name, or fixed
 * strings and an unchecked switch when LocationUtils.isMyLocation reports it as the user's own
 * location. Row taps go through onLocationClickOrEnable, while the switch calls onEnableClick
 * directly. The composable keeps no state of its own, so the caller decides what selecting a
 * location or enabling location means.
 */
package location.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.common.location.Location
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.OlxSwitch
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import resources.R
import util.LocationUtils

@Composable
fun MyLocationItem(
    modifier: Modifier = Modifier,
    location: Location?,
    onEnableClick: () -> Unit = {},
    onLocationClick: (Location) -> Unit = {}
) {

    val surfaceColor = LocalOlxColors.current.surface

    // Clipping comes before the click modifier so the ripple stays inside the medium shape. With a
    // null location the chain gets a plain Modifier, so the loading placeholder cannot be tapped.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .then(
                location?.let {
                    Modifier.clickable {
                        onLocationClickOrEnable(location, onEnableClick, onLocationClick)
                    }
                } ?: Modifier
            ),
        color = surfaceColor
    ) {
        when (location) {
            // A null location means it is not known yet, so a 64dp-high, full-width box centres
            // the loading indicator.
            null -> Box(
                modifier = Modifier
                    .height(64.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                EllipsisProgressIndicator()
            }

            else -> Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.olx_ic_location_thin),
                    contentDescription = null,
                    tint = LocalOlxColors.current.greyShade7
                )
                // weight(1F) gives the text column all the width left after the icon and the
                // optional switch. This keeps the switch at the row's end, and long names wrap
                // instead of pushing it out.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1F),
                ) {
                    // The user's own location gets a prompt to turn location on
                    when (LocationUtils.isMyLocation(location)) {
                        false -> {
                            Text(
                                text = location.name,
                                style = OlxTypography.title()
                                    .copy(color = LocalOlxColors.current.greyShade7)
                            )
                            // A null parentName drops the second line, leaving only the title.
                            location.parentName?.let {
                                Text(
                                    text = it,
                                    style = OlxTypography.subtitle()
                                        .copy(color = LocalOlxColors.current.greyShade7)
                                )
                            }
                        }

                        true -> {
                            Text(
                                text = stringResource(R.string.my_location),
                                style = OlxTypography.title()
                                    .copy(color = LocalOlxColors.current.greyShade7)
                            )
                            Text(
                                text = stringResource(R.string.my_location_enable),
                                style = OlxTypography.subtitle()
                                    .copy(color = LocalOlxColors.current.greyShade7)
                            )
                        }
                    }
                }
                // This repeats the check above, so the switch appears only for the user's own
                // location; for any other location the row ends after the text.
                if (LocationUtils.isMyLocation(location)) {
                    // The switch is always drawn unchecked and ignores the value it is given, so
                    // any toggle only calls onEnableClick and it still reads unchecked on the next
                    // recomposition.
                    OlxSwitch(
                        checked = false,
                        onCheckedChange = { onEnableClick() },
                    )
                }
            }
        }
    }
}

/**
 * Routes a whole-row tap: the user's own location asks to enable location, the same as the switch
 * does, and any other location is passed to onLocationClick as the selection. It is reached only
 * from the clickable set up for a non-null location.
 */
private fun onLocationClickOrEnable(
    location: Location,
    onEnableClick: () -> Unit,
    onLocationClick: (Location) -> Unit
) {
    when (LocationUtils.isMyLocation(location)) {
        true -> onEnableClick()
        false -> onLocationClick(location)
    }
}
