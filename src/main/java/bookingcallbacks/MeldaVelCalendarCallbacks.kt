package bookingcallbacks

import androidx.core.util.Pair
import booking.rental.TalvoDorConfig
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import meldavel.summary.UpdateBookingGuestsConfig

/** What the seeker's booking calendar (RenderMeldaVelCalendarScreen) reports to its activity. */
data class MeldaVelCalendarCallbacks(
    val onStepSelected: (BookingFlowStep) -> Unit,
    val onAdInfoClick: () -> Unit,
    val onRequestBooking: (TalvoDorConfig) -> Unit,
    val onDateRangeSelected: (Pair<Long?, Long?>) -> Unit,
    val onSeekerNoteChanged: (String) -> Unit,
    val onDatesCleared: () -> Unit,
    val updateGuestsConfig: UpdateBookingGuestsConfig,
    val onDismissed: () -> Unit,
)
