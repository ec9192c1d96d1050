/*
 * Draws the bottom of the booking summary: an inset divider, then one centred tertiary button
 * whose tap goes straight to the configuration's info action. It holds no state of its own.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bookingstrings.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxTheme
import melrevel.MeldaVelSummaryConfig

@Composable
internal fun MeldaVelBottomInfoSection(
    meldaVelSummaryConfig: MeldaVelSummaryConfig
) {
    // The divider is inset 16dp at the sides and 16dp below but not above, so the gap falls
    // between the divider and the button.
    Divider(
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        color = OlxTheme.tokens.border.divider
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The callback is passed unwrapped, so each tap runs onInfoCtaClick directly.
        OlxButtons.TertiaryButton(
            text = stringResource(StringResources.services_booking_info_cta),
            onClick = meldaVelSummaryConfig.actions.onInfoCtaClick
        )
    }
}
