/*
 * The booking calendar screen shows loading content or the seeker booking flow.
 * SeekerBookingContent keeps the selected dates and guest counts in Compose state. At the CALENDAR
 * step it shows the date range picker, and that picker's callback updates this state. At other
 * steps it shows a summary view. The summary's CTA calls buildBookingData with the current state
 * and passes the resulting TalvoDorConfig to talvoDorActions.onSendBookingRequest.
 */
package melrevel

import actions.TalvoDorActions
import meldavel.summary.MeldaVelCalendarStrView
import meldavel.summary.UpdateBookingGuestsConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.util.Pair
import app.booking.BookingGuestsConfig
import booking.rental.ItemRentalDates
import booking.rental.TalvoDorConfig
import booking.rental.ShortTermRentalDates
import calendar.CalendarState
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarItrView
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarViewModel
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerConfig
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerTracking
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerValidator
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerView
import loading.LoadingContent

/**
 * Renders the loading content or the seeker booking content depending on the UI state.
 */
@Composable
fun MeldaVelCalendarScreen(
    bookingFlowStep: BookingFlowStep,
    dateUtilsServices: DateUtilsServices,
    meldaVelInfo: MeldaVelInfo,
    uiState: MeldaVelCalendarViewModel.UiState,
    dateRangePickerCalendarState: CalendarState,
    seekerNote: String,
    dateRangePickerTracking: DateRangePickerTracking,
    talvoDorActions: TalvoDorActions
) {
    // BookingSuccess shares the loading branch, so the form is not shown again after a successful
    // request. Every other state falls through to the booking content.
    when (uiState) {
        is MeldaVelCalendarViewModel.UiState.Loading,
        is MeldaVelCalendarViewModel.UiState.BookingSuccess -> LoadingContent()
        else -> SeekerBookingContent(
            bookingFlowStep,
            dateUtilsServices,
            meldaVelInfo,
            dateRangePickerCalendarState,
            seekerNote,
            dateRangePickerTracking,
            talvoDorActions,
        )
    }
}

// Short-term rentals carry the guests config, item rentals leave it at its default.
fun buildBookingData(
    meldaVelInfo: MeldaVelInfo,
    startDate: String,
    endDate: String,
    seekerNote: String,
    bookingGuestsConfig: BookingGuestsConfig
): TalvoDorConfig = if (meldaVelInfo.isStrCategory) {
    // Short-term rentals put the dates into shortTermRentalDates and pass the guest counts through
    // unchanged.
    TalvoDorConfig(
        shortTermRentalDates = ShortTermRentalDates(startDate, endDate),
        seekerNote = seekerNote,
        bookingGuestsConfig = bookingGuestsConfig,
    )
} else {
    // Item rentals leave shortTermRentalDates and bookingGuestsConfig at their defaults, so guests
    // chosen in the summary are not sent.
    TalvoDorConfig(
        itemRentalDates = ItemRentalDates(startDate, endDate),
        seekerNote = seekerNote,
    )
}

/**
 * Uses the same isStrCategory flag as buildBookingData, so the summary view shown matches the kind
 * of payload the CTA sends.
 */
@Composable
fun GetMeldaVelView(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    if (meldaVelSummaryConfig.meldaVelInfo.isStrCategory) {
        MeldaVelCalendarStrView(meldaVelSummaryConfig)
    } else {
        MeldaVelCalendarItrView(meldaVelSummaryConfig)
    }
}

@Composable
fun SeekerBookingContent(
    bookingFlowStep: BookingFlowStep,
    dateUtilsServices: DateUtilsServices,
    meldaVelInfo: MeldaVelInfo,
    dateRangeState: CalendarState,
    seekerNote: String,
    dateRangePickerTracking: DateRangePickerTracking,
    talvoDorActions: TalvoDorActions
) {
    // The initial values come from the calendar state only once. Because remember has no keys, a
    // later change to dateRangeState does not reset them; only onDateRangeSelectedAction updates
    // them.
    var startDate by remember { mutableStateOf(dateUtilsServices.formatDate(dateRangeState.fromDate)) }
    var endDate by remember { mutableStateOf(dateUtilsServices.formatDate(dateRangeState.toDate)) }
    // Writes the delegated state so the summary step reads the new dates, then forwards the raw
    // millis pair to the caller's action.
    val onDateRangeSelectedAction = remember(dateUtilsServices, talvoDorActions) {
        { selectedDates: Pair<Long?, Long?> ->
            startDate = dateUtilsServices.formatDate(selectedDates.first)
            endDate = dateUtilsServices.formatDate(selectedDates.second)
            talvoDorActions.onDateRangeSelected.invoke(Pair(selectedDates.first, selectedDates.second))
        }
    }
    // Counts start at the BookingGuestsConfig defaults. Each update copies a single field, so the
    // other two counts are kept.
    var counts by remember { mutableStateOf(BookingGuestsConfig()) }
    // The callbacks are built once but write through the counts delegate, so each update applies
    // to the current counts rather than to a captured snapshot.
    val pickerCallbacks by remember {
        mutableStateOf(
            UpdateBookingGuestsConfig(
                updateAdults = { x -> counts = counts.copy(adults = x) },
                updateChildren = { x -> counts = counts.copy(children = x) },
                updateInfants = { x -> counts = counts.copy(infants = x) }
            )
        )
    }
    // The keys leave out dates and counts. The lambda still sends current values because it reads
    // the delegated state vars when it is invoked, not when it is created.
    val onCtaClick = remember(talvoDorActions, meldaVelInfo, seekerNote) {
        {
            talvoDorActions.onSendBookingRequest.invoke(
                buildBookingData(
                    meldaVelInfo,
                    startDate,
                    endDate,
                    seekerNote,
                    counts,
                )
            )
        }
    }
    if (bookingFlowStep == BookingFlowStep.CALENDAR) {
        // A null selection is dropped by it?.let, so onDateRangeSelectedAction only runs with a
        // non-null pair.
        DateRangePickerView(
            DateRangePickerConfig({ it?.let(onDateRangeSelectedAction) }, talvoDorActions.onNavigateToStep, dateRangeState),
            dateUtilsServices,
            dateRangePickerTracking,
        )
    } else {
        // startDate and endDate here are the stored formatted strings, formatted again for
        // display. nightsBetween uses the category flag as isCheckIn. The copied actions override
        // onCtaClick and updateBookingGuestsConfig, so the summary's CTA sends and guest edits
        // land in this composable's state.
        val calendarSelection = MeldaVelSummaryConfig(
            startDate = dateUtilsServices.formatDisplayDate(startDate),
            endDate = dateUtilsServices.formatDisplayDate(endDate),
            meldaVelInfo = meldaVelInfo,
            rentalPeriodValidity = DateRangePickerValidator.nightsBetween(
                dateUtilsServices = dateUtilsServices,
                startDate = startDate,
                endDate = endDate,
                isCheckIn = meldaVelInfo.isStrCategory
            ),
            seekerNote = seekerNote,
            actions = talvoDorActions.copy(onCtaClick = onCtaClick, updateBookingGuestsConfig = pickerCallbacks),
            guests = counts,
            currentStep = bookingFlowStep,
        )
        GetMeldaVelView(calendarSelection)
    }
}
