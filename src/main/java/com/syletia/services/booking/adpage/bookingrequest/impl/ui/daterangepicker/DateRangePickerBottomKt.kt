/*
 * Draws a divider and a clear-dates text button under the date range picker. Pressing the button
 * runs clearDates, which empties the picker selection, reports the range as invalid to the caller,
 * then fires the tracking callback.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.syletia.services.daterangepicker.DateRangePickerState

@Composable
fun DateRangePickerBottom(
    dateRangePickerTracking: DateRangePickerTracking,
    state: DateRangePickerState,
    updateIsValidDateRange: (Boolean?) -> Unit
) {
    Divider(
        modifier = Modifier.padding(top = 12.dp),
        color = getTokens().dividerColors.line,
    )
    val outlinedTextButtonModifier =  Modifier.padding(12.dp)
    TextButton(
        onClick = {
            clearDates(state, updateIsValidDateRange, dateRangePickerTracking = dateRangePickerTracking)
        },
        modifier = outlinedTextButtonModifier,
        content = DateRangePickerBottomSingletons.clearDatesButtonContent,
        )
}

/**
 * The steps run in a fixed order: the selection is cleared before validity is reported, and
 * tracking fires last.
 */
private fun clearDates(
    state: DateRangePickerState,
    updateIsValidDateRange: (Boolean?) -> Unit,
    dateRangePickerTracking : DateRangePickerTracking
) {
    state.setSelection(
        start = null,
        end = null
    )
    // The callback receives false rather than null, even though its type also allows null.
    updateIsValidDateRange.invoke(false)
    dateRangePickerTracking.trackCalendarClearDateButton.invoke()
}
