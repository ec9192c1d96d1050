/*
 * Builds a booking summary config with empty start and end dates, a zero-priced ad whose user id
 * and currency are null, an empty seeker note and no-op callbacks, placed at the SUMMARY step.
 */
package compatibility

import actions.TalvoDorActions
import app.booking.BookingGuestsConfig
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import meldavel.summary.UpdateBookingGuestsConfig
import melrevel.MeldaVelInfo
import melrevel.MeldaVelSummaryConfig

/**
 * Sample summary config for the booking summary's preview lambda (MeldaVelCalendarItrSingletons).
 */
object CompatibilitySection {
    /**
     * Each call builds a new instance, with rentalPeriodValidity 0, both ad flags false and guests
     * left to BookingGuestsConfig's own defaults.
     */
    fun create(): MeldaVelSummaryConfig = MeldaVelSummaryConfig(
        startDate = "",
        endDate = "",
        meldaVelInfo = MeldaVelInfo(
            adId = "",
            adUserId = null,
            adPrice = 0f,
            adCurrency = null,
            isBookingAvailabilityPath = false,
            isStrCategory = false,
        ),
        rentalPeriodValidity = 0,
        seekerNote = "",
        actions = TalvoDorActions(
            onNavigateToStep = {},
            onCtaClick = {},
            onSeekerNoteChanged = {},
            onInfoCtaClick = {},
            updateBookingGuestsConfig = UpdateBookingGuestsConfig({}, {}, {}),
        ),
        guests = BookingGuestsConfig(),
        currentStep = BookingFlowStep.SUMMARY,
    )
}
