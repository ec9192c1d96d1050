/*
 * Lays out a full-size column for a booking request summary: a top row with an icon button that
 * sends the flow to the calendar step, then the summary and seeker note sections, a full-width
 * send-request button and a bottom info section. Both clicks go through private helpers to
 * callbacks in meldaVelSummaryConfig.actions. The view keeps no state of its own and only reads
 * the config it is given, so each recomposition reflects whatever config the caller passes.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import melrevel.MeldaVelSummaryConfig
import bookingstrings.StringResources as AppStrings

@Composable
fun MeldaVelCalendarItrView(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
        ) {
            // A click asks the flow to navigate to BookingFlowStep.CALENDAR, while the icon itself
            // comes from MeldaVelCalendarItrSingletons.
            IconButton(
                onClick = { onCalendarClick(meldaVelSummaryConfig) },
                content = MeldaVelCalendarItrSingletons.getBackIconComposable(),
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            MeldaVelSummarySection(meldaVelSummaryConfig = meldaVelSummaryConfig)
            Spacer(modifier = Modifier.height(16.dp))
            MeldaVelSeekerNoteSection(meldaVelSummaryConfig = meldaVelSummaryConfig)
            Spacer(modifier = Modifier.height(16.dp))
            // The send-request button sits between the note section and the bottom info, padded 16
            // dp on the sides and bottom.
            primaryIconButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(AppStrings.services_booking_send_request),
                onClick = { onSendRequestClick(meldaVelSummaryConfig) },
            )
            MeldaVelBottomInfoSection(meldaVelSummaryConfig = meldaVelSummaryConfig)
        }
    }

}

/**
 * Only the target step is passed to onNavigateToStep; nothing else from the config is forwarded.
 */
private fun onCalendarClick(meldaVelSummaryConfig: MeldaVelSummaryConfig) = meldaVelSummaryConfig.actions
    .onNavigateToStep
    .invoke(BookingFlowStep.CALENDAR)

/**
 * The send-request click calls actions.onCtaClick with no arguments, leaving all request data to
 * the callback's owner.
 */
private fun onSendRequestClick(meldaVelSummaryConfig: MeldaVelSummaryConfig) =
    meldaVelSummaryConfig.actions.onCtaClick.invoke()
