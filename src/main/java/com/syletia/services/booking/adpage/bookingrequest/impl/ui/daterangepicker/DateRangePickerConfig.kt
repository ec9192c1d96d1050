/*
 * Bundles the calendar state with the callbacks a date range picker uses to report a changed range
 * and to switch booking step; both callbacks accept null.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import calendar.CalendarState
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep

data class DateRangePickerConfig(
    val dateUpdated: (DateRange?) -> Unit,
    val updateBookingFlowStep: (BookingFlowStep?) -> Unit,
    val dateRangePickerCalendarState: CalendarState,
)
