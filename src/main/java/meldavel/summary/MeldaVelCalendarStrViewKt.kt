/*
 * Lays out the booking summary screen as a Scaffold. Its bottom bar holds a full-width
 * send-request button, and its body is a vertically scrolling column with a back button above
 * MeldaVelSummaryStrContentView. Every user action on this screen goes to
 * meldaVelSummaryConfig.actions: the button calls onCtaClick and the back icon asks
 * onNavigateToStep for BookingFlowStep.CALENDAR. The screen keeps no state of its own apart from
 * its scroll position.
 */
package meldavel.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import melrevel.MeldaVelSummaryConfig
import com.norravia.design.components.OlxPrimaryButton
import com.norravia.design.core.compose.getTokens
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import bookingstrings.StringResources as TalvoDorStrings

/**
 * Main calendar STR view for the ad booking summary flow.
 *
 * Shows a back button row and [MeldaVelSummaryStrContentView] in a scrollable column,
 * with a send-request button in the bottom bar.
 *
 * @param meldaVelSummaryConfig The shared config holding the booking state and callbacks
 */
@Composable
fun MeldaVelCalendarStrView(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    // contentPadding from the Scaffold is applied inside the scroll modifier. The space reserved
    // for the bottom bar therefore becomes part of the scrolled content, and the last items can be
    // scrolled clear of the button.
    Scaffold(
        bottomBar = {
            Row(
                modifier = Modifier
                    .background(color = getTokens().background().primary)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The token background sits on the Row, while the button's 16dp side padding and
                // fillMaxWidth make it span the screen width minus 32dp.
                OlxPrimaryButton(
                    text = stringResource(id = TalvoDorStrings.services_booking_send_request),
                    onClick = { meldaVelSummaryConfig.actions.onCtaClick() },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
                )
            }
        },
    ) { contentPadding ->
        Column(
            modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Back button row, returns to the calendar step
            Row(
                modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The button reuses the shared chevron lambda from CalendarStrViewLambdas as its
                // content. Its click only requests the CALENDAR step and leaves the actual
                // navigation to the config's actions.
                IconButton(
                    onClick = { meldaVelSummaryConfig.actions.onNavigateToStep(BookingFlowStep.CALENDAR) },
                    content = CalendarStrViewLambdas.backIconLambda,
                )
            }
            // The same config instance is handed down, so the content sections and the bottom send
            // button act on one shared booking state.
            MeldaVelSummaryStrContentView(meldaVelSummaryConfig = meldaVelSummaryConfig)
        }
    }
}
