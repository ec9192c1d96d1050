/*
 * Shows a Material 3 date picker inside a dialog. The caller decides which days and years can be
 * chosen and what happens when a date is confirmed or the dialog is closed. One remembered picker
 * state is shared by the confirm button and the embedded DatePicker, so the button reads whichever
 * day the user has selected. The dialog and the picker take their colors from the same token-based
 * helper.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.background
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.getTokens
import resources.R

/**
 * The opt-in is needed because DatePicker, its state and SelectableDates are experimental Material
 * 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun JobsDatePicker(
    isSelectableDateValidator: (Long) -> Boolean,
    isSelectableYearValidator: (Int) -> Boolean,
    onSelectDateAction: (Long) -> Unit,
    onCloseAction: () -> Unit
) {
    // Which days and years can be picked is decided by the caller's validators
    val dateRangePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            // The day arrives as UTC milliseconds, so the validator has to compare in UTC rather
            // than in local time.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                isSelectableDateValidator(utcTimeMillis)

            override fun isSelectableYear(year: Int): Boolean = isSelectableYearValidator(year)
        }
    )
    // Pressing OK with nothing selected does nothing, because selectedDateMillis is null then and
    // the dialog stays open. With a date picked, only onSelectDateAction runs, so closing the
    // dialog after a pick is left to the caller. A dismiss request and the cancel button both call
    // onCloseAction.
    DatePickerDialog(
        onDismissRequest = { onCloseAction() },
        confirmButton = {
            primaryIconButton(
                text = stringResource(R.string.okay),
                onClick = { dateRangePickerState.selectedDateMillis?.let { onSelectDateAction(it) } }
            )
        },
        modifier = Modifier
            .background(getTokens().backgrounds.surfaceSecond),
        dismissButton = {
            secondaryButtonWithLeadingContent(
                text = stringResource(R.string.cancel),
                onClick = { onCloseAction() }
            )
        },
        colors = setDatePickerColors(),
    ) {
        // The skeletons ask for a two-digit day, a two-digit month and a four-digit year, while
        // the locale decides the final order and separators. showModeToggle lets users switch to
        // typing the date.
        DatePicker(
            state = dateRangePickerState,
            dateFormatter = DatePickerDefaults.dateFormatter(
                selectedDateSkeleton = "dd.MM.yyyy",
                selectedDateDescriptionSkeleton = "dd.MM.yyyy"
            ),
            showModeToggle = true,
            colors = setDatePickerColors()
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun setDatePickerColors(): DatePickerColors {
    // Each call builds a new color set, and the dialog and the picker each call it, so their
    // colors match. Selected days get a brand primary fill with inverse text, today gets a brand
    // primary border and text, and disabled years use the disabled text token.
    return DatePickerDefaults.colors(
        containerColor = getTokens().backgrounds.surfaceSecond,
        titleContentColor = getTokens().text.primary,
        headlineContentColor = getTokens().text.primary,
        weekdayContentColor = getTokens().text.primary,
        subheadContentColor = getTokens().text.primary,
        navigationContentColor = getTokens().brand.secondary,
        yearContentColor = getTokens().text.primary,
        disabledYearContentColor = getTokens().text.disabled,
        currentYearContentColor = getTokens().text.primary,
        dayContentColor = getTokens().text.primary,
        selectedDayContentColor = getTokens().text.inverse,
        selectedDayContainerColor = getTokens().brand.primary,
        todayDateBorderColor = getTokens().brand.primary,
        todayContentColor = getTokens().brand.primary
    )
}
