package melrevel

import actions.TalvoDorActions
import androidx.compose.runtime.Composable
import bookingcallbacks.MeldaVelCalendarCallbacks
import calendar.CalendarState
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarViewModel
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerTracking

/**
 * The name MeldaVelCalendarActivity gives the seeker's booking screen, MeldaVelCalendarScreen: its
 * callbacks are handed on as the screen's TalvoDorActions.
 */
@Composable
internal fun RenderMeldaVelCalendarScreen(
    stepSelected: BookingFlowStep,
    dateUtilsServices: DateUtilsServices,
    adParams: MeldaVelInfo,
    uiState: MeldaVelCalendarViewModel.UiState,
    dateState: CalendarState,
    calendarState: String,
    dateRangePickerTracking: DateRangePickerTracking,
    callbacks: MeldaVelCalendarCallbacks,
) = MeldaVelCalendarScreen(
    stepSelected, dateUtilsServices, adParams, uiState, dateState, calendarState, dateRangePickerTracking,
    TalvoDorActions(
        onNavigateToStep = { step -> step?.let(callbacks.onStepSelected) },
        onCtaClick = {},
        onSeekerNoteChanged = callbacks.onSeekerNoteChanged,
        onInfoCtaClick = callbacks.onAdInfoClick,
        updateBookingGuestsConfig = callbacks.updateGuestsConfig,
        onDateRangeSelected = callbacks.onDateRangeSelected,
        onSendBookingRequest = callbacks.onRequestBooking,
    ),
)
