package melrevel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.util.Pair
import app.booking.BookingGuestsConfig
import booking.rental.ItemRentalDates
import booking.rental.ShortTermRentalDates
import booking.rental.TalvoDorConfig
import bookingcallbacks.MeldaVelCalendarCallbacks
import calendar.CalendarState
import com.fixeads.olxportugal.R
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarViewModel
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerTracking
import com.syletia.services.daterangepicker.DateRangePicker
import com.syletia.services.daterangepicker.DateRangePickerDefaults
import com.syletia.services.daterangepicker.MonthYearFormat
import com.syletia.services.daterangepicker.rememberDateRangePickerState

/**
 * The seeker's booking request screen (written from MeldaVelCalendarActivity, its caller): a
 * blank screen while the ad's calendar or the request is on its way; on the CALENDAR step the month
 * grid, where the days taken can't be picked, with Clear and Next; on the other steps the picked
 * dates, a note to the owner and the button that sends the request.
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
) {
    if (uiState is MeldaVelCalendarViewModel.UiState.Loading || uiState is MeldaVelCalendarViewModel.UiState.BookingSuccess) {
        // A still, empty screen while waiting (a spinning indicator never lets the test looper idle).
        Box(modifier = Modifier.fillMaxSize())
        return
    }
    val startDate = dateUtilsServices.formatDate(dateState.fromDate)
    val endDate = dateUtilsServices.formatDate(dateState.toDate)
    if (stepSelected == BookingFlowStep.CALENDAR) {
        val pickerState = rememberDateRangePickerState(
            dateState.fromDate,
            dateState.toDate,
            dateState.currentMonth,
            dateUtilsServices.yearWithOffset(0)..dateUtilsServices.yearWithOffset(1),
        )
        val taken = remember(dateState.unavailableDates) { dateState.unavailableDates.map(dateUtilsServices::toMillis).toSet() }
        val free = { day: Long -> dateUtilsServices.startOfDay(day) >= dateUtilsServices.today() && day !in taken }
        // The picked range follows the picker; the view model keeps it for the summary.
        val picked = Pair(pickerState.selectedStartDateMillis, pickerState.selectedEndDateMillis)
        LaunchedEffect(picked.first, picked.second) {
            if (picked.first != dateState.fromDate || picked.second != dateState.toDate) callbacks.onDateRangeSelected(picked)
        }
        Scaffold(
            topBar = { Text(text = adParams.adTitle, modifier = Modifier.padding(16.dp)) },
            bottomBar = {
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = {
                        pickerState.setSelection(null, null)
                        callbacks.onDatesCleared()
                        dateRangePickerTracking.trackCalendarClearDateButton()
                    }) { Text(stringResource(R.string.services_booking_clear_dates)) }
                    Button(
                        enabled = dateState.fromDate != null && dateState.toDate != null,
                        onClick = {
                            dateRangePickerTracking.trackCalendarNextButton()
                            callbacks.onStepSelected(BookingFlowStep.SUMMARY)
                        },
                    ) { Text(stringResource(R.string.services_booking_next)) }
                }
            },
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                DateRangePicker(
                    state = pickerState,
                    format = remember { MonthYearFormat("yM") },
                    isStartDateSelectable = free,
                    isEndDateSelectable = { day ->
                        val from = pickerState.selectedStartDateMillis
                        free(day) && (from == null || taken.none { it in from..day })
                    },
                    minDate = null,
                    maxDate = null,
                    isSingleSelection = false,
                    showCloseButton = false,
                    dateStatus = DateRangePickerDefaults.Enabled,
                )
            }
        }
    } else {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(text = adParams.adTitle)
            Text(
                text = stringResource(
                    R.string.services_booking_dates_summary,
                    dateUtilsServices.formatDisplayDate(startDate),
                    dateUtilsServices.formatDisplayDate(endDate),
                ),
            )
            OutlinedTextField(
                value = calendarState,
                onValueChange = callbacks.onSeekerNoteChanged,
                label = { Text(stringResource(R.string.services_booking_note_hint)) },
                modifier = Modifier.fillMaxWidth(),
            )
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { callbacks.onRequestBooking(bookingRequest(adParams, startDate, endDate, calendarState)) },
            ) { Text(stringResource(R.string.services_booking_send_request)) }
        }
    }
}

// Short-term rentals send check-in and check-out with the guests, other ads an item rental range.
private fun bookingRequest(adParams: MeldaVelInfo, startDate: String, endDate: String, seekerNote: String): TalvoDorConfig =
    if (adParams.isStrCategory) {
        TalvoDorConfig(
            shortTermRentalDates = ShortTermRentalDates(startDate, endDate),
            seekerNote = seekerNote,
            bookingGuestsConfig = BookingGuestsConfig(),
        )
    } else {
        TalvoDorConfig(itemRentalDates = ItemRentalDates(startDate, endDate), seekerNote = seekerNote)
    }
