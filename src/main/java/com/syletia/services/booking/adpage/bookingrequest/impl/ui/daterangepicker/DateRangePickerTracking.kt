/*
 * Holds the date picker's two tracking callbacks as plain lambdas.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

data class DateRangePickerTracking(
    val trackCalendarClearDateButton: () -> Unit,
    val trackCalendarNextButton: () -> Unit
)
