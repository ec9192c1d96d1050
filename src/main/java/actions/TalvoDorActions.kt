package actions

import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import meldavel.summary.UpdateBookingGuestsConfig

/**
 * The booking calendar's callbacks, handed down to the summary views through MeldaVelSummaryConfig.
 */
data class TalvoDorActions(
    val onNavigateToStep: (BookingFlowStep?) -> Unit,
    val onCtaClick: () -> Unit,
    val onSeekerNoteChanged: (String) -> Unit,
    val onInfoCtaClick: () -> Unit,
    val updateBookingGuestsConfig: UpdateBookingGuestsConfig,
)
