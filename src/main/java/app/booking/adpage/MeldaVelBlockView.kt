/*
 * Renders a date-range picker for blocking dates on an ad and turns the chosen range into a block
 * request. MeldaVelBlockScreen keeps the formatted start and end date text and the current block
 * action in remembered state, and hands callbacks to the picker through a
 * DateRangePickerBlockConfig. When a block is requested, buildBlockRequest wraps the two date
 * strings in a TalvoDorConfig, which is sent with the action as a MeldaVelBlockRequest. Each date
 * change refreshes the text and also forwards the raw pair to updateDateRange.
 */
package app.booking.adpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.util.Pair

import booking.rental.ItemRentalDates
import booking.rental.TalvoDorConfig
import booking.rental.ShortTermRentalDates

import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.MeldaVelBlockRequest
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockViewModel
import calendar.CalendarState
import com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker.DateRangePickerBlockView
import com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker.DateRangePickerBlockConfig
import com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker.DateRangePickerBlockTracking

/**
 * Of meldaVelBlockInfo, only isStrCategory is read here.
 */
@Composable
internal fun MeldaVelBlockScreen(
    dateUtilsServices: DateUtilsServices,
    meldaVelBlockInfo: MeldaVelBlockInfo,
    requestBookingBlock: (MeldaVelBlockRequest) -> Unit,
    uiState: MeldaVelBlockViewModel.UiState,
    dateRangePickerCalendarState: CalendarState,
    updateDateRange: (androidx.core.util.Pair<Long?, Long?>) -> Unit,
    dateRangePickerBlockTracking: DateRangePickerBlockTracking,
) {
    // The text is formatted once from fromDate because remember has no keys. A later change to the
    // calendar state alone does not refresh it; only the dateUpdated callback does.
    val startDateText = remember {
        mutableStateOf(
            dateUtilsServices.formatDate(
                dateRangePickerCalendarState.fromDate,
            ),
        )
    }
    // Same rule as the start text, seeded from toDate.
    val endDateText = remember {
        mutableStateOf(
            dateUtilsServices.formatDate(
                dateRangePickerCalendarState.toDate,
            ),
        )
    }
    // Starts as BLOCK, and the picker can switch it through setUpdateButtonState. The request
    // sends whatever value this holds at click time.
    val blockAction = remember { mutableStateOf(BlockAction.BLOCK) }

    // requestBookingBlock reads the text states when it is invoked, so the request carries the
    // last formatted strings rather than the raw Long values from the picker.
    DateRangePickerBlockView(
        dateRangePickerBlockConfig = DateRangePickerBlockConfig(
            dateUpdated = { dates ->
                startDateText.value = dateUtilsServices.formatDate(dates.first)
                endDateText.value = dateUtilsServices.formatDate(dates.second)
                updateDateRange(Pair(dates.first, dates.second))
            },
            dateRangePickerCalendarState = dateRangePickerCalendarState,
            requestBookingBlock = {
                requestBookingBlock(
                    MeldaVelBlockRequest(
                        buildBlockRequest(
                            meldaVelBlockInfo.isStrCategory,
                            startDateText.value,
                            endDateText.value,
                        ),
                        blockAction = blockAction.value,
                    ),
                )
            },
            blockAction = blockAction.value,
            setUpdateButtonState = { newBlockAction -> blockAction.value = newBlockAction },
        ),
        dateUtilsServices = dateUtilsServices,
        dateRangePickerBlockTracking = dateRangePickerBlockTracking,
        uiState = uiState,
    )
}

// Short-term rental categories send their dates as short-term rental dates, all others as item rental dates.
fun buildBlockRequest(
    isStrCategory: Boolean,
    startDate: String,
    endDate: String,
): TalvoDorConfig = if (isStrCategory) {
    // Both branches pass the same two strings and differ only in which named field they fill. The
    // other field relies on its default.
    TalvoDorConfig(
        shortTermRentalDates = ShortTermRentalDates(
            startDate,
            endDate,
        ),
    )
} else {
    TalvoDorConfig(
        itemRentalDates = ItemRentalDates(
            startDate,
            endDate,
        ),
    )
}
