/*
 * Renders a full-width, rounded banner about the chosen map location. `MapLocationBannerView` gets
 * its title, subtitle, icon and background colour from `buildMapLocationBannerConfig`, which picks
 * one of two fixed variants by `isLocationSame`. The view only lays out those values: an icon on
 * the left, then a bold title above a plain subtitle.
 */
package com.norravia.services.posting.impl.propertylocation.ui.locationmap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.body1
import com.norravia.design.core.compose.typography.strong

/**
 * The caller's modifier goes first, so its constraints apply before the banner fills the width and
 * clips. Leaving out `isLocationSame` shows the false variant.
 */
@Composable
fun MapLocationBannerView(modifier: Modifier = Modifier, isLocationSame: Boolean = false) {
    val config = buildMapLocationBannerConfig(isLocationSame)

    // Clipping to 4.dp corners gives the config's background colour rounded edges.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        color = config.backgroundColor
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services skip it. Aligning it
            // to the top keeps it level with the title even when the text wraps, overriding the
            // row's vertical centring.
            Icon(
                painter = painterResource(id = config.icon),
                contentDescription = null,

                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Top),
            )
            Spacer(modifier = Modifier.size(16.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title uses the strong form of `body1`, and the subtitle below it uses plain
                // `body1`, with a 4.dp gap between them.
                Text(
                    text = config.title,
                    style = body1.strong(),
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = config.subtitle,
                    style = body1
                )
            }
        }
    }
}

/**
 * This must be composable because `stringResource` reads resources through the composition, so it
 * can only be called from composable code.
 */
@Composable
fun buildMapLocationBannerConfig(isLocationSame: Boolean): MapLocationBannerConfig {
    // True selects the danger background, the cross icon and the pin-accuracy texts.
    return if (isLocationSame) {
        MapLocationBannerConfig(
            title = stringResource(talvodor.R.string.services_booking_check_pin_accuracy),
            subtitle = stringResource(talvodor.R.string.services_booking_pin_description_wrong_location),
            icon = servicesicons.R.drawable.ic_services_cross,
            backgroundColor = getTokens().danger.background
        )
    } else {
        // False selects the check-status background, the map-view icon and the pin-your-property
        // texts.
        MapLocationBannerConfig(
            title = stringResource(talvodor.R.string.services_booking_pin_your_property),
            subtitle = stringResource(talvodor.R.string.services_booking_pin_description_correct_location),
            icon = com.norravia.services.posting.impl.R.drawable.ic_map_view,
            backgroundColor = getTokens().checkStatus.background
        )
    }
}
