package com.syletia.services.daterangepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/*
 * The services' date range picker (a calendar of months whose days are picked as a range), with
 * the members that the booking calendars call. Days are UTC milliseconds at the start of the day.
 */

/** The picked range; either end null while unpicked. */
class DateRangePickerState(
    startDate: Long?,
    endDate: Long?,
    val displayedMonth: Long?,
    val yearRange: IntRange,
) {
    var startDate: Long? by mutableStateOf(startDate)
        private set
    var endDate: Long? by mutableStateOf(endDate)
        private set

    val selectedStartDateMillis: Long? get() = startDate
    val selectedEndDateMillis: Long? get() = endDate

    fun setSelection(start: Long?, end: Long?) = updateRange(start, end)

    fun updateRange(start: Long?, end: Long?) {
        startDate = start
        endDate = end
    }
}

@Composable
fun rememberDateRangePickerState(
    startDate: Long?,
    endDate: Long?,
    displayedMonth: Long?,
    yearRange: IntRange,
): DateRangePickerState = remember { DateRangePickerState(startDate, endDate, displayedMonth, yearRange) }

/** How a month's title is written (a date-format skeleton such as "yM"). */
class MonthYearFormat(val skeleton: String) {
    fun format(month: YearMonth, locale: Locale = Locale.getDefault()): String =
        month.month.getDisplayName(TextStyle.FULL_STANDALONE, locale) + " " + month.year
}

object DateRangePickerDefaults {
    /** Days can be picked. */
    const val Enabled: Boolean = true

    /** Days are shown but can't be picked (while a request runs). */
    const val Disabled: Boolean = false

    /** The picked range as the seeker's calendar heads it: "start - end", or the start alone. */
    @Composable
    fun DateRangePickerHeadline(state: DateRangePickerState, dateFormatter: DatePickerFormatter, modifier: Modifier = Modifier) {
        Text(listOfNotNull(state.startDate, state.endDate).joinToString(" - ") { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())) }, modifier)
    }

    /** The month shown first, as the title over the headline. */
    @Composable
    fun DateRangePickerTitle(state: DateRangePickerState, modifier: Modifier = Modifier) {
        Text(MonthYearFormat("yM").format(YearMonth.from(Instant.ofEpochMilli(state.displayedMonth ?: System.currentTimeMillis()).atZone(ZoneOffset.UTC))), modifier)
    }
}

/** The seeker's calendar names the month format so (material3's name). */
typealias DatePickerFormatter = MonthYearFormat

/** How the picker lays out; the booking calendars use the default grid. */
enum class DateRangePickerType { Default }

/** The form the seeker's calendar calls: a title and headline over the grid, one rule for both ends of a range. */
@Composable
fun DateRangePicker(
    state: DateRangePickerState,
    modifier: Modifier,
    dateFormatter: DatePickerFormatter,
    selectableDates: (Long) -> Boolean,
    yearRange: (Int) -> Boolean,
    title: @Composable () -> Unit,
    headline: @Composable () -> Unit,
    showModeToggle: Boolean,
    showDivider: Boolean,
    type: DateRangePickerType,
) {
    Column(modifier) {
        title()
        headline()
        DateRangePicker(state, dateFormatter, selectableDates, selectableDates, null, null, false, showModeToggle, DateRangePickerDefaults.Enabled)
    }
}

private fun LocalDate.millis(): Long = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

/**
 * The months from the displayed one to the end of the year range, each a grid of its days. A tap
 * starts a range on a day that may start one, or, with a start and no end, ends it on a later day
 * that may end one; [isSingleSelection] picks one day only.
 */
@Composable
fun DateRangePicker(
    state: DateRangePickerState,
    format: MonthYearFormat,
    isStartDateSelectable: (Long) -> Boolean,
    isEndDateSelectable: (Long) -> Boolean,
    minDate: Long?,
    maxDate: Long?,
    isSingleSelection: Boolean,
    showCloseButton: Boolean,
    dateStatus: Boolean,
) {
    val first = YearMonth.from(Instant.ofEpochMilli(state.displayedMonth ?: System.currentTimeMillis()).atZone(ZoneOffset.UTC))
    val last = YearMonth.of(state.yearRange.last, 12)
    val months = generateSequence(first) { it.plusMonths(1) }.takeWhile { !it.isAfter(last) }.toList()
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        months.forEach { month ->
            Text(
                text = format.format(month),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.subtitle1,
            )
            val lead = month.atDay(1).dayOfWeek.value - 1
            val cells: List<LocalDate?> = List(lead) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) }
            cells.chunked(7).forEach { week ->
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    (0 until 7).forEach { i ->
                        val day = week.getOrNull(i)
                        Box(modifier = Modifier.weight(1f).aspectRatio(1f), contentAlignment = Alignment.Center) {
                            if (day != null) DayCell(day.millis(), day, state, isStartDateSelectable, isEndDateSelectable, minDate, maxDate, isSingleSelection, dateStatus)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DayCell(
    millis: Long,
    day: LocalDate,
    state: DateRangePickerState,
    isStartDateSelectable: (Long) -> Boolean,
    isEndDateSelectable: (Long) -> Boolean,
    minDate: Long?,
    maxDate: Long?,
    isSingleSelection: Boolean,
    enabled: Boolean,
) {
    val inBounds = (minDate == null || millis >= minDate) && (maxDate == null || millis <= maxDate)
    val start = state.startDate
    val end = state.endDate
    val endsRange = !isSingleSelection && start != null && end == null && millis >= start && isEndDateSelectable(millis)
    val startsRange = isStartDateSelectable(millis)
    val clickable = enabled && inBounds && (endsRange || startsRange)
    val selected = start != null && (millis == start || (end != null && millis in start..end))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(if (selected) MaterialTheme.colors.primary else Color.Transparent)
            .semantics { contentDescription = day.format(DateTimeFormatter.ISO_LOCAL_DATE) }
            .clickable(enabled = clickable) {
                if (endsRange) state.updateRange(start, millis) else state.updateRange(millis, if (isSingleSelection) millis else null)
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = day.dayOfMonth.toString(),
            color = when {
                selected -> MaterialTheme.colors.onPrimary
                clickable -> MaterialTheme.colors.onSurface
                else -> MaterialTheme.colors.onSurface.copy(alpha = 0.38f)
            },
        )
    }
}
