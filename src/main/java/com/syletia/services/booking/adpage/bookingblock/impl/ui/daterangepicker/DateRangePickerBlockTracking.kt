/*
 * Groups the tracking callbacks for the calendar block picker: opening it, closing it by cross or
 * by button, and pressing the action button with its BlockAction.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker

import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction

internal data class DateRangePickerBlockTracking(
    val trackBlockCalendarAppOpen: () -> Unit,
    val trackBlockCalendarAppCloseCross: () -> Unit,
    val trackBlockCalendarAppCloseButton: () -> Unit,
    val trackBlockCalendarButton: (blockAction: BlockAction) -> Unit
)
