/*
 * Stateless checks that decide what the range picker does after each tap. They reshape the shared
 * DateRangePickerState through updateRange, report validity through updateIsValidDateRange,
 * forward the current pair through dateRangeUpdateAux, and return an alert.
 * validateDateRangeWithCheckIns is the widest entry point. In check-in mode it goes through
 * handleCheckInChange, and otherwise through validateDateRangeUpdate, which handles an open range
 * (no end yet) or validates a closed one against disabled dates. updateBlockAction separately
 * chooses block or unblock for a selection.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.core.util.Pair
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction
import com.syletia.services.booking.adpage.common.impl.ui.daterangepicker.DateRangePickerAlert
import com.syletia.services.daterangepicker.DateRangePickerState

object DateRangePickerValidator {
    /**
     * Check-in mode counts one fewer; for example, a daysBetween result of 3 gives 2 with
     * isCheckIn and 3 without.
     */
    fun nightsBetween(dateUtilsServices: DateUtilsServices, startDate: String, endDate: String, isCheckIn: Boolean): Int {
        val diff = dateUtilsServices.daysBetween(startDate, endDate)
        return if (isCheckIn) diff - 1 else diff
    }

    fun validateSelection(
        calendarDisabledDates: List<Long>,
        state: DateRangePickerState,
        updateIsValidDateRange: (Boolean) -> Unit,
        strCalendarCheckIns: List<Long> = emptyList()
    ): DateRangePickerAlert {
        // Null ends count as 0L. For start 10 and end 20, a disabled 20 fails the check while a
        // check-in on 20 passes it, and a check-in on 10 fails it. With the default empty check-in
        // list only disabled dates matter. The validity callback runs before the alert is
        // returned.
        val isClear = isStartRangeClear(calendarDisabledDates, state) && isEndRangeClear(strCalendarCheckIns, state)
        updateIsValidDateRange(isClear)
        return if (isClear) DateRangePickerAlert.CONTINUE else DateRangePickerAlert.DATES_UNAVAILABLE
    }

    fun updateBlockAction(
        selectedStartDate: Long?,
        selectedEndDate: Long?,
        spCalendarDisabledDates: List<Long>,
        blockAction: (BlockAction) -> Unit
    ) {
        // UNBLOCK is chosen only when both ends are already in the list. A null end is never
        // found, so a half-blocked or incomplete selection yields BLOCK.
        val startDateAlreadyBlocked = spCalendarDisabledDates.contains(selectedStartDate)
        val endDateAlreadyBlocked = spCalendarDisabledDates.contains(selectedEndDate)
        if (startDateAlreadyBlocked && endDateAlreadyBlocked) {
            blockAction(BlockAction.UNBLOCK)
        } else {
            blockAction(BlockAction.BLOCK)
        }
    }

    // True when no date falls inside the selected range, both ends included.
    private fun isStartRangeClear(checkIns: List<Long>, state: DateRangePickerState): Boolean =
        checkIns.none { it <= (state.endDate ?: 0L) && (state.startDate ?: 0L) <= it }

    // True when no date falls inside the selected range, end date excluded.
    fun isEndRangeClear(checkOuts: List<Long>, state: DateRangePickerState): Boolean =
        checkOuts.none { it < (state.endDate ?: 0L) && (state.startDate ?: 0L) <= it }

    /**
     * True only while the range is still open and the given day is disabled; handleCheckInChange
     * passes the day after the start.
     */
    fun isCheckInBlocked(
        state: DateRangePickerState,
        calendarDisabledDates: List<Long>,
        checkIn: Long
    ): Boolean = (state.endDate == null) && (checkIn in calendarDisabledDates)

    /**
     * True only while the range is open and the start itself is a check-in date.
     */
    fun isCheckOutBlocked(
        state: DateRangePickerState,
        strCalendarCheckIns: List<Long>
    ): Boolean = (state.endDate == null) && (state.startDate in strCalendarCheckIns)

    /**
     * Forwards to validateDateRangeUpdate with the same arguments in a different order, so the two
     * behave the same.
     */
    fun checkDateRange(
        state: DateRangePickerState,
        calendarDisabledDates: List<Long>,
        selectedStartDate: Long?,
        selectedEndDate: Long?,
        dateRangeUpdateAux: (Pair<Long?, Long?>) -> Unit,
        updateIsValidDateRange: (Boolean) -> Unit
    ): DateRangePickerAlert =
        validateDateRangeUpdate(
            state,
            selectedStartDate,
            selectedEndDate,
            dateRangeUpdateAux,
            updateIsValidDateRange,
            calendarDisabledDates
        )

    /**
     * An open range goes to handleDateSelection, which always returns CONTINUE. A closed range is
     * validated without check-ins, so only disabled dates count, with both ends included.
     */
    fun validateDateRangeUpdate(
        state: DateRangePickerState,
        selectedStartDate: Long?,
        selectedEndDate: Long?,
        dateRangeUpdateAux: (Pair<Long?, Long?>) -> Unit,
        updateIsValidDateRange: (Boolean) -> Unit,
        calendarDisabledDates: List<Long>
    ): DateRangePickerAlert =
        if (state.endDate == null) {
            handleDateSelection(
                state,
                selectedStartDate,
                selectedEndDate,
                dateRangeUpdateAux
            )
        } else {
            validateSelection(
                calendarDisabledDates,
                state,
                updateIsValidDateRange
            )
        }

    /**
     * Only the check-in path looks at strCalendarCheckIns; the other path ignores them.
     */
    fun validateDateRangeWithCheckIns(
        state: DateRangePickerState,
        calendarDisabledDates: List<Long>,
        selectedStartDate: Long?,
        selectedEndDate: Long?,
        dateRangeUpdateAux: (Pair<Long?, Long?>) -> Unit,
        isCheckIn: Boolean,
        dateUtilsServices: DateUtilsServices,
        updateIsValidDateRange: (Boolean) -> Unit,
        strCalendarCheckIns: List<Long>
    ): DateRangePickerAlert =
        if (isCheckIn) {
            handleCheckInChange(
                state,
                updateIsValidDateRange,
                calendarDisabledDates,
                dateUtilsServices,
                dateRangeUpdateAux,
                selectedEndDate,
                strCalendarCheckIns
            )
        } else {
            validateDateRangeUpdate(
                state,
                selectedStartDate,
                selectedEndDate,
                dateRangeUpdateAux,
                updateIsValidDateRange,
                calendarDisabledDates
            )
        }

    private fun handleCheckInChange(
        state: DateRangePickerState,
        updateIsValidDateRange: (Boolean) -> Unit,
        calendarDisabledDates: List<Long>,
        dateUtils: DateUtilsServices,
        dateRangeUpdateAux: (Pair<Long?, Long?>) -> Unit,
        selectedEndDate: Long?,
        strCalendarCheckIns: List<Long>
    ): DateRangePickerAlert {
        // A missing start becomes 0L here, and the result is used only by the blocked check below.
        val nextDay = dateUtils.addDays(state.startDate ?: 0L, 1L)
        // A one-day range, such as the one setSingleDate creates, is reopened to its start with no
        // end and is marked invalid.
        return if (state.startDate == state.endDate) {
            state.updateRange(state.startDate, null)
            updateIsValidDateRange(false)
            DateRangePickerAlert.CONTINUE
        } else if (isCheckInBlocked(state, calendarDisabledDates, nextDay) || isCheckOutBlocked(state, strCalendarCheckIns)) {
            emitCheckOutOnly(state, updateIsValidDateRange, dateRangeUpdateAux, selectedEndDate)
        } else if (state.endDate == null) {
            updateIsValidDateRange(false)
            DateRangePickerAlert.CONTINUE
        } else {
            // A closed range gets the full check, including check-in dates with the end excluded.
            validateSelection(
                calendarDisabledDates,
                state,
                updateIsValidDateRange,
                strCalendarCheckIns
            )
        }
    }

    private fun emitCheckOutOnly(
        state: DateRangePickerState,
        updateIsValidDateRange: (Boolean) -> Unit,
        dateRangeUpdateAux: (Pair<Long?, Long?>) -> Unit,
        selectedEndDate: Long?
    ): DateRangePickerAlert {
        // The pair sent below is built after this reset, from the state's start and the caller's
        // selectedEndDate, not from the cleared range.
        state.updateRange(null, null)
        updateIsValidDateRange(false)
        dateRangeUpdateAux(Pair(state.startDate, selectedEndDate))
        return DateRangePickerAlert.CHECK_OUT_DATE_ONLY
    }

    private fun handleDateSelection(
        state: DateRangePickerState,
        selectedStartDate: Long?,
        selectedEndDate: Long?,
        dateRangeUpdateAux: (Pair<Long?, Long?>) -> Unit
    ): DateRangePickerAlert {
        // This acts only when the state has a start. With no end and no previous selection, the
        // tap becomes a single date. With a previous single date of 10 and a new start of 15, it
        // becomes 10..15. With a new start of 8, it becomes 8..8. If the previous start is null,
        // the state is left alone.
        state.startDate?.let { newStart ->
            if (state.endDate == null && selectedStartDate == null && selectedEndDate == null) {
                setSingleDate(state, newStart)
            } else if (selectedStartDate != null && selectedStartDate == selectedEndDate && newStart > selectedEndDate!!) {
                applyRange(state, selectedStartDate, newStart)
            } else if (selectedStartDate != null) {
                setSingleDate(state, newStart)
            }
        }
        // The state's pair is forwarded on every path, including when nothing changed.
        dateRangeUpdateAux(Pair(state.startDate, state.endDate))

        return DateRangePickerAlert.CONTINUE
    }

    private fun applyRange(state: DateRangePickerState, newStart: Long, newEnd: Long) {
        state.updateRange(newStart, newEnd)
    }

    /**
     * Start equals end here, which handleCheckInChange later treats as a one-day range to reopen.
     */
    private fun setSingleDate(state: DateRangePickerState, date: Long) {
        state.updateRange(date, date)
    }
}
