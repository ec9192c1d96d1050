/*
 * Shows a full-screen calendar for choosing a date range to block, checks the choice on every
 * recomposition and reports problems through a snackbar. The picker state is seeded from the
 * config's calendar state, while the chosen start and end dates and a validity flag live in
 * saveable states. The validator reads those states and is handed callbacks that write back into
 * them. Its alert picks which snackbar to show or dismiss. The bottom bar passes the picker's
 * selection to the config, requests the block, then clears the selection and the validity flag.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.core.util.Pair
import booking.ui.calendarlegend.BookingBlockBottom
import com.norravia.design.components.OlxSnackbarHost
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockViewModel
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerValidator
import com.syletia.services.booking.adpage.common.impl.ui.daterangepicker.DateRangePickerAlert
import com.syletia.services.daterangepicker.rememberDateRangePickerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.StringResources
import com.norravia.design.core.compose.AppTheme

@Composable
internal fun DateRangePickerBlockView(
    dateRangePickerBlockConfig: DateRangePickerBlockConfig,
    dateUtilsServices: DateUtilsServices,
    dateRangePickerBlockTracking: DateRangePickerBlockTracking,
    uiState: MeldaVelBlockViewModel.UiState,
) {
    // Selectable years range from the current year to the next one
    val dateRangePickerState =
        rememberDateRangePickerState(
            dateRangePickerBlockConfig.dateRangePickerCalendarState.fromDate,
            dateRangePickerBlockConfig.dateRangePickerCalendarState.toDate,
            dateRangePickerBlockConfig.dateRangePickerCalendarState.currentMonth,
            dateUtilsServices.yearWithOffset(0)
                ..dateUtilsServices.yearWithOffset(1),
        )
    // Remembered so queued snackbars survive recomposition; the same host is shared by the alert
    // helper and the Scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Saveable so the chosen start survives configuration changes; it starts as null, meaning
    // nothing chosen yet.
    val selectedStartDate = rememberSaveable { selectedStartDateState() }
    val selectedEndDate = rememberSaveable { selectedEndDateState() }
    // Handed to the validator as its range-update callback; it copies both halves of the pair into
    // the saved start and end states.
    val onRangeSelected: (Pair<Long?, Long?>) -> Unit = { item ->
        onDateRangeSelected(selectedStartDate, selectedEndDate, item)
    }
    // Starts false; it decides whether the bottom bar shows its secondary button and whether a
    // snackbar message is actually shown.
    val validDateRange = rememberSaveable { validDateRangeState() }
    val onValidDateRangeChange: (Boolean) -> Unit = { value ->
        validDateRange.updateValidDateRange(value)
    }
    // Called directly in composition rather than in an effect, so the range is re-checked on every
    // recomposition; the returned alert drives the snackbar below.
    val alert = DateRangePickerValidator.checkDateRange(
        state = dateRangePickerState,
        calendarDisabledDates = dateRangePickerBlockConfig.dateRangePickerCalendarState.startBlockedDates,
        selectedStartDate = selectedStartDate.getStartDate(),
        selectedEndDate = selectedEndDate.getEndDate(),
        dateRangeUpdateAux = onRangeSelected,
        updateIsValidDateRange = onValidDateRangeChange,
    )
    // Booked dates are converted to millis so they are in the same unit as the saved start and end
    // selection.
    DateRangePickerValidator.updateBlockAction(
        selectedStartDate.getStartDate(),
        selectedEndDate.getEndDate(),
        dateRangePickerBlockConfig.dateRangePickerCalendarState.bookedDates.map(dateUtilsServices::toMillis),
        dateRangePickerBlockConfig.setUpdateButtonState,
    )
    // Check-in and check-out come from the picker's live selection, not from the saved start and
    // end states.
    ShowDateRangePickerBlockAlert(
        alert = alert,
        state = snackbarHostState,
        scope = scope,
        checkIn = dateRangePickerState.selectedStartDateMillis,
        checkOut = dateRangePickerState.selectedEndDateMillis,
        isValidDateRange = validDateRange.isDateRangeValid(),
    )

    AppTheme {
        // Null when no back-dispatcher owner is present; the back arrow and close button then do
        // nothing apart from tracking.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // In the bottom bar, dateUpdated receives the selection before setSelection(null, null)
        // clears it; reversing that order would report two nulls. Resetting validity afterwards
        // hides the secondary button again.
        Scaffold(
            topBar = {
                IconButton(
                    onClick = {
                        backDispatcher?.onBackPressed()
                        dateRangePickerBlockTracking.trackBlockCalendarAppCloseCross()
                    },
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            snackbarHost = {
                OlxSnackbarHost(snackbarHostState)
            },
            content = {
                CalendarBlockView(
                    paddingValues = it,
                    uiState = uiState,
                    state = dateRangePickerState,
                    dateRangePickerCalendarState = dateRangePickerBlockConfig.dateRangePickerCalendarState,
                    dateUtilsServices = dateUtilsServices,
                )
            },
            bottomBar = {
                BookingBlockBottom(
                    dateRangePickerBlockTracking = dateRangePickerBlockTracking,
                    updateBookingBlockButton = {
                        dateRangePickerBlockConfig.dateUpdated(
                            Pair(
                                dateRangePickerState.selectedStartDateMillis,
                                dateRangePickerState.selectedEndDateMillis,
                            ),
                        )
                        dateRangePickerBlockConfig.requestBookingBlock()
                        dateRangePickerState.setSelection(null, null)
                        onValidDateRangeChange(false)
                    },
                    closeBookingBlockButton = {
                        backDispatcher?.onBackPressed()
                    },
                    showSecondaryButton = validDateRange.isDateRangeValid(),
                    uiState = uiState,
                    blockAction = dateRangePickerBlockConfig.blockAction,
                    isOwner = true,
                )
            },
        )
    }
}

/**
 * A null in either half of the pair clears the matching saved date.
 */
private fun onDateRangeSelected(
    dateStart: MutableState<Long?>,
    dateEnd: MutableState<Long?>,
    item: Pair<Long?, Long?>,
) {
    dateStart.setStartDate(item.first)
    dateEnd.setEndDate(item.second)
}

private fun validDateRangeState() = mutableStateOf(false)

/**
 * Reads the flag at the point of the call, so a composable reading it here recomposes when it
 * changes.
 */
private fun MutableState<Boolean>.isDateRangeValid() = value

private fun MutableState<Boolean>.setValidDateRange(validDateRange: Boolean) {
    value = validDateRange
}

/**
 * Only forwards to setValidDateRange; both write the same flag.
 */
private fun MutableState<Boolean>.updateValidDateRange(value: Boolean) {
    setValidDateRange(value)
}

/**
 * Null means no start date has been chosen.
 */
private fun selectedStartDateState() = mutableStateOf<Long?>(null)

private fun MutableState<Long?>.getStartDate() = value

private fun MutableState<Long?>.setStartDate(date: Long?) {
    value = date
}

/**
 * Null means no end date has been chosen.
 */
private fun selectedEndDateState() = mutableStateOf<Long?>(null)

private fun MutableState<Long?>.getEndDate() = value

private fun MutableState<Long?>.setEndDate(date: Long?) {
    value = date
}

/**
 * Turns the validator's alert into snackbar actions; each branch launches its coroutines in the
 * caller's scope.
 */
@Composable
private fun ShowDateRangePickerBlockAlert(
    alert: DateRangePickerAlert,
    state: SnackbarHostState,
    scope: CoroutineScope,
    checkIn: Long?,
    checkOut: Long?,
    isValidDateRange: Boolean,
) {
    when (alert) {
        DateRangePickerAlert.CONTINUE -> {
            // With neither date chosen, any snackbar already showing stays up; choosing at least
            // one date clears it.
            if (checkIn != null || checkOut != null) {
                dismissCurrentSnackbar(state, scope)
            }
        }
        DateRangePickerAlert.DATES_UNAVAILABLE -> {
            val message = stringResource(StringResources.services_booking_invalid_dates)
            // Keyed on the dates, the validity flag and the message, so the snackbar is shown
            // again only when one of them changes, not on every recomposition.
            LaunchedEffect(checkIn, checkOut, isValidDateRange, message) {
                showInvalidDateRangeSnackbar(state, scope, message, isValidDateRange)
            }
        }

        // Unlike the branch above, these launches run straight from composition, so each
        // recomposition in this state dismisses and re-shows the message.
        DateRangePickerAlert.CHECK_OUT_DATE_ONLY -> {
            dismissCurrentSnackbar(state, scope)
            showInvalidDateRangeSnackbar(
                state,
                scope,
                stringResource(StringResources.services_booking_check_out_date),
                isValidDateRange,
            )
        }
    }
}

/**
 * The current snackbar is always dismissed first. The new message is shown only when the flag is
 * exactly false, so true or null just dismisses. showSnackbar suspends until the snackbar is gone,
 * which is why this runs in a coroutine.
 */
private fun showInvalidDateRangeSnackbar(
    state: SnackbarHostState,
    scope: CoroutineScope,
    message: String,
    isValidDateRange: Boolean?,
) {
    scope.launch {
        state.currentSnackbarData?.dismiss()
        if (isValidDateRange == false) {
            state.showSnackbar(message)
        }
    }
}

/**
 * Only hides what is showing; a snackbar queued in another coroutine can still appear afterwards.
 */
private fun dismissCurrentSnackbar(state: SnackbarHostState, scope: CoroutineScope) {
    scope.launch {
        state.currentSnackbarData?.dismiss()
    }
}
