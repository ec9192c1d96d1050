/*
 * Draws the picker's top bar as a full-width row holding a back icon button and a proceed button,
 * both using shared singleton content. Back goes through the back-pressed dispatcher of the
 * current composition, if one is provided. Proceed hands the state's start and end dates to the
 * config, moves the booking flow to the DATA step, and then fires the next-button tracking event.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.util.Pair

import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import com.syletia.services.daterangepicker.DateRangePickerState

@Composable
internal fun DateRangePickerHeader(
    dateRangePickerConfig: DateRangePickerConfig,
    dateRangePickerTracking: DateRangePickerTracking,
    state: DateRangePickerState,
    enabled: Boolean?,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // With no dispatcher owner in the composition this is null, and a back tap then does
        // nothing.
        val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(
            onClick = { navigateBack(backPressedDispatcher) },
            content = DateRangePickerHeaderSingletons.backIcon,
        )
        Button(
            onClick = { onSearchClicked(dateRangePickerConfig, state, dateRangePickerTracking) },
            enabled = enabled ?: false,
            content = DateRangePickerHeaderSingletons.proceedButtonText,
        )
    }
}

private fun navigateBack(backPressedDispatcher: OnBackPressedDispatcher?) {
    backPressedDispatcher?.onBackPressed()
}

private fun onSearchClicked(
    dateRangePickerConfig: DateRangePickerConfig,
    state: DateRangePickerState,
    dateRangePickerTracking: DateRangePickerTracking
) {
    // The dates are stored before the step changes, and tracking runs last; either date may be
    // null and is passed on as is.
    dateRangePickerConfig.dateUpdated(Pair(state.startDate, state.endDate))
    dateRangePickerConfig.updateBookingFlowStep(BookingFlowStep.DATA)
    dateRangePickerTracking.trackCalendarNextButton()
}
