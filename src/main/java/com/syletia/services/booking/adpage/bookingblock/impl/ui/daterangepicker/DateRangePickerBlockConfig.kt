/*
 * Bundles what the block date picker needs from its host: a callback for the chosen start and end
 * pair (either may be null), the CalendarState with blocked dates, a block request action, and an
 * update-button setter keyed by BlockAction.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker

import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction

import androidx.core.util.Pair
import calendar.CalendarState

internal data class DateRangePickerBlockConfig(
    val dateUpdated: (dates: Pair<Long?, Long?>) -> Unit,
    val dateRangePickerCalendarState: CalendarState,
    val requestBookingBlock: () -> Unit,
    val blockAction: BlockAction,
    val setUpdateButtonState: (blockAction: BlockAction) -> Unit
)
