/*
 * Shows a date-range picker filling the padded area, where start and end days are filtered against
 * blocked-date lists held in a CalendarState. CalendarBlockView lays out a Column and passes its
 * inputs to SetupDateRangePicker. SetupDateRangePicker wires the picker's start and end predicates
 * to isStartDateSelectable and isEndDateSelectable, and disables the picker for two UI states.
 * Both predicates delegate to isDateSelectable, which accepts only days from today onward that
 * match no entry in the given list.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockViewModel
import com.syletia.services.daterangepicker.DateRangePicker
import com.syletia.services.daterangepicker.DateRangePickerDefaults
import com.syletia.services.daterangepicker.DateRangePickerState
import com.syletia.services.daterangepicker.MonthYearFormat

import calendar.CalendarState

@Composable
internal fun CalendarBlockView(
    paddingValues: PaddingValues,
    uiState: MeldaVelBlockViewModel.UiState,
    state: DateRangePickerState,
    dateRangePickerCalendarState: CalendarState,
    dateUtilsServices: DateUtilsServices
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps one MonthYearFormat instance across recompositions instead of building a
        // new one on each pass.
        val format = remember { MonthYearFormat("yM") }
        SetupDateRangePicker(
            state,
            format,
            dateUtilsServices,
            dateRangePickerCalendarState,
            uiState
        )
    }
}

@Composable
internal fun SetupDateRangePicker(
    state: DateRangePickerState,
    format: MonthYearFormat,
    dateUtilsServices: DateUtilsServices,
    dateRangePickerCalendarState: CalendarState,
    uiState: MeldaVelBlockViewModel.UiState
) {
    DateRangePicker(
        state = state,
        format = format,
        isStartDateSelectable =
            { date: Long ->
                isStartDateSelectable(
                    dateRangePickerCalendarState,
                    dateUtilsServices,
                    date
                )
            },
        isEndDateSelectable =
            { date: Long ->
                isEndDateSelectable(
                    dateRangePickerCalendarState,
                    dateUtilsServices,
                    date
                )
            },
        minDate = null,
        maxDate = null,
        isSingleSelection = false,
        showCloseButton = true,
        dateStatus =
            if (uiState !is MeldaVelBlockViewModel.UiState.Loading &&
                uiState !is MeldaVelBlockViewModel.UiState.BlockActionSuccess
            ) {
                // Enabled covers every state except Loading and BlockActionSuccess, so no dates
                // can be picked while the state is either of those two.
                DateRangePickerDefaults.Enabled
            } else {
                DateRangePickerDefaults.Disabled
            }
    )
}

/**
 * Start dates are checked only against startBlockedDates; end dates use the separate
 * endBlockedDates list.
 */
fun isStartDateSelectable(
    calendarState: CalendarState,
    dateUtilsServices: DateUtilsServices,
    date: Long
) = isDateSelectable(date, calendarState.startBlockedDates, dateUtilsServices)

/**
 * End dates use the strict check as well, so an end can never fall before today.
 */
fun isEndDateSelectable(
    calendarState: CalendarState,
    dateUtilsServices: DateUtilsServices,
    date: Long
) = isDateSelectable(date, calendarState.endBlockedDates, dateUtilsServices)

/**
 * The date is cut to the start of its day before the comparison, so a timestamp later on today
 * still counts as today; any past day returns false before the list is checked.
 */
fun isDateSelectable(
    date: Long,
    dates: List<Long>,
    dateUtilsServices: DateUtilsServices
): Boolean = if (dateUtilsServices.startOfDay(date) >= dateUtilsServices.today()) {
    // none is true for an empty list, so with no blocked dates every day from today onward is
    // selectable; one entry for which isAllowedWith returns true is enough to reject the date.
    dates.none { dateUtilsServices.isAllowedWith(date, it) }
} else {
    false
}
