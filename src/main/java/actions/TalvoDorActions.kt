package actions

import androidx.core.util.Pair
import booking.rental.TalvoDorConfig
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import meldavel.summary.UpdateBookingGuestsConfig

/**
 * The booking calendar's callbacks (MeldaVelCalendarScreen's), handed down to the summary views through
 * MeldaVelSummaryConfig.
 */
data class TalvoDorActions(
    val onNavigateToStep: (BookingFlowStep?) -> Unit,
    val onCtaClick: () -> Unit,
    val onSeekerNoteChanged: (String) -> Unit,
    val onInfoCtaClick: () -> Unit,
    val updateBookingGuestsConfig: UpdateBookingGuestsConfig,
    val onDateRangeSelected: (Pair<Long?, Long?>) -> Unit = {},
    val onSendBookingRequest: (TalvoDorConfig) -> Unit = {},
)
