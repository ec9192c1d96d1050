/*
 * Renders a booking date-range picker screen and validates the chosen range against dates that
 * cannot be booked. A calendar state is built from the config, and the user's picked range is kept
 * in saveable state that the validator updates through callbacks. The validator's result, a
 * DateRangePickerAlert, is handed to ShowDateRangePickerAlert, which dismisses or shows snackbars
 * through a coroutine scope. The unavailable dates are converted to millis once and reused both by
 * the validator and by the calendar's selectableDates check. The layout is a Scaffold holding the
 * snackbar host and a column of header, calendar and footer.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.util.Pair

import com.fixeads.olxportugal.R
import com.norravia.design.components.OlxSnackbarHost
import com.norravia.design.core.compose.OlxTheme
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.common.impl.ui.daterangepicker.DateRangePickerAlert
import com.syletia.services.daterangepicker.DatePickerFormatter
import com.syletia.services.daterangepicker.DateRangePicker
import com.syletia.services.daterangepicker.DateRangePickerDefaults
import com.syletia.services.daterangepicker.DateRangePickerState
import com.syletia.services.daterangepicker.DateRangePickerType
import com.syletia.services.daterangepicker.rememberDateRangePickerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The calendar's selectable years run from dateUtilsServices.yearWithOffset(0) to
 * yearWithOffset(1), so the range always covers exactly two consecutive offsets. The from, to and
 * current month values are read from the config only as initial values for
 * rememberDateRangePickerState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateRangePickerView(
        dateRangePickerConfig: DateRangePickerConfig,
        dateUtilsServices: DateUtilsServices,
        dateRangePickerTracking: DateRangePickerTracking
) {
    // Definição do estado básico do calendário do date range picker para continuar as demais configs
    val dateRangePickerState =
            rememberDateRangePickerState(
                    dateRangePickerConfig.dateRangePickerCalendarState.fromDate,
                    dateRangePickerConfig.dateRangePickerCalendarState.toDate,
                    dateRangePickerConfig.dateRangePickerCalendarState.currentMonth,
                    IntRange(
                            dateUtilsServices.yearWithOffset(0),
                            dateUtilsServices.yearWithOffset(1)
                    ),
            )

    // Remembered so the same host survives recomposition; the Scaffold's OlxSnackbarHost and every
    // alert helper below share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar and dismiss are suspend calls, so the helpers launch them in this scope, which
    // is bound to this composable's lifetime.
    val coroutineScope = rememberCoroutineScope()

    // Saved across configuration changes; null means no date has been picked. These two values are
    // written only through onRangeSelected, which the validator receives as dateRangeUpdateAux.
    var selectedStartDateMillis by rememberSaveable { mutableStateOf<Long?>(null) }
    var selectedEndDateMillis by rememberSaveable { mutableStateOf<Long?>(null) }
    val onRangeSelected: (
        Pair<Long?, Long?>
    ) -> Unit =
            { selectedRange ->
                selectedStartDateMillis = selectedRange.first
                selectedEndDateMillis = selectedRange.second
            }

    // Written by the validator through updateIsValidDateRange and by the footer callback. The
    // header receives it, and ShowDateRangePickerAlert uses it as datePickerOpen to decide whether
    // an error snackbar may appear.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    val onShowDialog: (Boolean) -> Unit =
            { showDialog = it }

    // Recomputed on every composition. The same list is passed to the validator and to
    // isDateEnabled, so blocked cells and validation see the same dates.
    val checkIns = dateRangePickerConfig.dateRangePickerCalendarState.unavailableDates.map(dateUtilsServices::toMillis)
    val checkInStartDate = selectedStartDateMillis
    val checkInEndDate = selectedEndDateMillis

    // The short-term-rental flag from the config is what turns on check-in validation, passed as
    // isCheckIn.
    val isCheckDateEnabled = dateRangePickerConfig.dateRangePickerCalendarState.isShortTermRental
    // Runs on every recomposition and returns the alert that drives the snackbars. It may also
    // call back into onRangeSelected and onShowDialog, which write the saveable state above.
    val validate =
            DateRangePickerValidator.validateDateRangeWithCheckIns(
                    state = dateRangePickerState,
                    calendarDisabledDates = checkIns,
                    selectedStartDate = checkInStartDate,
                    selectedEndDate = checkInEndDate,
                    dateRangeUpdateAux = onRangeSelected,
                    isCheckIn = isCheckDateEnabled,
                    dateUtilsServices = dateUtilsServices,
                    updateIsValidDateRange = onShowDialog,
                    strCalendarCheckIns = dateRangePickerConfig.dateRangePickerCalendarState.checkInDates
            )

    // Receives the picker state's own selection rather than the saveable copies, so the snackbar
    // logic follows what the calendar currently shows.
    ShowDateRangePickerAlert(
            alertType = validate,
            snackbarHostState = snackbarHostState,
            coroutineScope = coroutineScope,
            checkInStartDate = dateRangePickerState.selectedStartDateMillis,
            checkInEndDate = dateRangePickerState.selectedEndDateMillis,
            datePickerOpen = showDialog
    )

    OlxTheme {
        Scaffold(
                snackbarHost = {
                    OlxSnackbarHost(snackbarHostState)
                }
        ) { padding ->
            Column(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // showDialog is passed positionally as the fourth argument. Below, the calendar
                // gets weight(1f) so the header and footer keep their natural height. The footer's
                // nullable result is narrowed with it == true, so null closes the dialog flag.
                DateRangePickerHeader(
                        dateRangePickerConfig = dateRangePickerConfig,
                        dateRangePickerTracking = dateRangePickerTracking,
                        state = dateRangePickerState,
                        showDialog
                )
                // Remembered so a single formatter instance is shared by the calendar and its
                // headline across recompositions.
                val dateFormatter = remember {
                    DatePickerFormatter("yM")
                }
                //============== Componente principal de date range picker
                DateRangePicker(
                        state = dateRangePickerState,
                        modifier = Modifier.weight(1f),
                        dateFormatter = dateFormatter,
                        selectableDates =
                                { timestampInMillis ->
                                    isDateEnabled(
                                            timestampInMillis = timestampInMillis,
                                            listCalendarBlockBooking = checkIns,
                                            dateUtilsServices = dateUtilsServices
                                    )
                                },
                        yearRange = { _ -> true },
                        title = getDateRangePickerTitle(dateRangePickerState),
                        headline = getDateRangePickerHeadLine(dateRangePickerState, dateFormatter),
                        showModeToggle = false,
                        showDivider = false,
                        type = DateRangePickerType.Default
                )
                //========== Footer do date range picker
                DateRangePickerBottom(
                        dateRangePickerTracking = dateRangePickerTracking,
                        state = dateRangePickerState,
                        { onShowDialog(it == true) }
                )
            }
        }
    }
}

/**
 * Maps each alert value to snackbar actions. Some branches launch coroutines directly from
 * composition, so they run again on every recomposition while that alert is current.
 */
@Composable
private fun ShowDateRangePickerAlert(
    alertType: DateRangePickerAlert,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    checkInStartDate: Long?,
    checkInEndDate: Long?,
    datePickerOpen: Boolean
) {
    when (alertType) {
        DateRangePickerAlert.CONTINUE -> {
            // With both dates null, nothing has been picked yet, so any snackbar already showing
            // is left in place.
            if (checkInStartDate != null || checkInEndDate != null) {
                dismissCurrentSnackbar(snackbarHostState, coroutineScope)
            }
        }
        DateRangePickerAlert.DATES_UNAVAILABLE -> {
            val message = stringResource(R.string.services_booking_request_dates_error)
            // Keyed on the dates, the open flag and the message. The same invalid range therefore
            // shows its snackbar once and restarts only when one of these keys changes.
            LaunchedEffect(checkInStartDate, checkInEndDate, datePickerOpen, message) {
                showInvalidDateRangeSnackbar(
                    snackbarHostState,
                    coroutineScope,
                    message,
                    datePickerOpen
                )
            }
        }
        // Unlike the unavailable-dates branch, this branch has no LaunchedEffect. The dismiss and
        // show calls are launched again on each recomposition that yields this alert.
        DateRangePickerAlert.CHECK_OUT_DATE_ONLY -> {
            dismissCurrentSnackbar(snackbarHostState, coroutineScope)
            showInvalidDateRangeSnackbar(
                snackbarHostState,
                coroutineScope,
                stringResource(R.string.services_booking_check_out_date),
                datePickerOpen
            )
        }
    }
}

/**
 * Does nothing when no snackbar is showing, because currentSnackbarData is then null.
 */
private fun dismissCurrentSnackbar(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    coroutineScope.launch {
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}

/**
 * The current snackbar is dismissed first so the new message replaces it rather than queueing
 * behind it. A message is shown only when isValidDateRange is exactly false; true or null just
 * clears the host. showSnackbar suspends until its snackbar is dismissed.
 */
private fun showInvalidDateRangeSnackbar(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    stringResource: String,
    isValidDateRange: Boolean?
) {
    coroutineScope.launch {
        snackbarHostState.currentSnackbarData?.dismiss()

        if (isValidDateRange == false) snackbarHostState.showSnackbar(stringResource)
    }
}

/**
 * Returns a composable lambda that the calendar calls as its headline slot. The 64dp start padding
 * matches the title's, so both line up.
 */
@Composable
private fun getDateRangePickerHeadLine(
        dateRangePickerState: DateRangePickerState,
        dateFormatter: DatePickerFormatter
): @Composable (() -> Unit) = {
    ProvideTextStyle(MaterialTheme.typography.bodyLarge) {
        DateRangePickerDefaults.DateRangePickerHeadline(
            state = dateRangePickerState,
            dateFormatter = dateFormatter,
            modifier =
            Modifier
                .padding(
                    start = 64.dp,
                    end = 12.dp,
                    bottom = 12.dp
                )
        )
    }
}

/**
 * Uses the same horizontal padding as the headline but no bottom padding, since the headline sits
 * directly below the title.
 */
@Composable
private fun getDateRangePickerTitle(
        dateRangePickerState: DateRangePickerState
): @Composable (() -> Unit) = {
    DateRangePickerDefaults.DateRangePickerTitle(
        state = dateRangePickerState,
        modifier =
        Modifier
            .padding(
                start = 64.dp,
                end = 12.dp
            )
    )
}

/**
 * Verifica se a data pode ser selecionada: não pode ser anterior a hoje nem coincidir com
 * uma data da lista de datas bloqueadas.
 *
 * @param timestampInMillis O timestamp em milissegundos a ser verificado.
 * @param listCalendarBlockBooking A lista de datas bloqueadas para reserva.
 * @param dateUtilsServices Utilitários de datas usados nas comparações.
 * @return Um valor booleano indicando se a data está disponível.
 */

private fun isDateEnabled(
        timestampInMillis: Long,
        listCalendarBlockBooking: List<Long>,
        dateUtilsServices: DateUtilsServices
): Boolean {
    // startOfDay maps any time of a day to that day's start before the comparison. For example,
    // 15:00 on the current day still passes the today() check.
    val isAfterOrToday =
            dateUtilsServices.startOfDay(timestampInMillis) >= dateUtilsServices.today()

    // With an empty blocked list, only the not-before-today rule applies.
    return isAfterOrToday &&
            listCalendarBlockBooking.none {
                // A date is disabled as soon as isAllowedWith returns true for any blocked entry;
                // none stops at the first match.
                dateUtilsServices.isAllowedWith(timestampInMillis, it)
            }
}
