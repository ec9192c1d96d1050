package melrevel

import actions.TalvoDorActions
import app.booking.BookingGuestsConfig
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep

/**
 * What the booking summary step shows: the chosen dates (display form), the ad, the number of
 * nights or days, the seeker's note, the guests and the callbacks (as SeekerBookingContent builds it).
 */
data class MeldaVelSummaryConfig(
    val startDate: String,
    val endDate: String,
    val meldaVelInfo: MeldaVelInfo,
    val rentalPeriodValidity: Int,
    var seekerNote: String,
    val actions: TalvoDorActions,
    val guests: BookingGuestsConfig,
    val currentStep: BookingFlowStep,
)
