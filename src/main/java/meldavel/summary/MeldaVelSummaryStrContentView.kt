/*
 * Lays out the booking summary step from one MeldaVelSummaryConfig, which every section receives
 * whole except the dates section. That one gets only the start and end dates plus a callback that
 * asks the config's actions to move the flow back to the calendar step. The sections run in a
 * fixed top-to-bottom order, with a SectionDivider call placed between each pair.
 */
package meldavel.summary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bookingstrings.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.belnevex.views.SectionDivider
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import melrevel.MeldaVelSummaryConfig

// Kotlin form of MeldaVelSummaryContentViewKt.kt (compiled Compose): the heading, then the ad,
// dates, guests, additional information and price sections, a divider between each.
@Composable
fun MeldaVelSummaryStrContentView(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    // The 24 dp bottom padding applies once, below the whole stack, not under each section.
    Box(modifier = Modifier.padding(bottom = 24.dp)) {
        Column {
            Text(
                text = stringResource(StringResources.services_booking_request_details),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = TypographyStyles.emphasized(HeadingStyles.heading2).copy(color = getTokens().textColors.strong),
            )
            MeldaVelProfileSection(meldaVelSummaryConfig)
            SectionDivider()
            // Keyed on the config, the lambda is rebuilt only when an unequal config arrives, so
            // recompositions with the same config hand the dates section the same instance.
            val openCalendar = remember(meldaVelSummaryConfig) {
                { meldaVelSummaryConfig.actions.onNavigateToStep(BookingFlowStep.CALENDAR) }
            }
            MeldaVelDatesSection(meldaVelSummaryConfig.startDate, meldaVelSummaryConfig.endDate, openCalendar)
            SectionDivider()
            MeldaVelGuestsSection(meldaVelSummaryConfig)
            SectionDivider()
            MeldaVelAdditionalInformationSection(meldaVelSummaryConfig)
            SectionDivider()
            MeldaVelSummaryStrSection(meldaVelSummaryConfig)
        }
    }
}
