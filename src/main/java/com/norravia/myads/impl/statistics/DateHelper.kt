/*
 * Formats and parses dates using the injected locale, and builds lists of daily timestamps for a
 * statistics range. Each call creates its own SimpleDateFormat, so calls share no formatter state.
 * Day lists are capped by the TimeProvider clock, so their results depend on when they are called.
 */
package com.norravia.myads.impl.statistics

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import time.TimeProvider

class DateHelper(private val locale: Locale, private val timeProvider: TimeProvider) {

    fun format(value: Date, pattern: String = "dd.M"): String? {
        val formatter = SimpleDateFormat(pattern, locale)
        return try {
            formatter.format(value)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Returns null rather than throwing when the text cannot be parsed with the pattern.
     */
    fun parse(value: String, pattern: String = "yyyy-MM-dd"): Date? {
        val formatter = SimpleDateFormat(pattern, locale)
        return try {
            formatter.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    // Start-of-day timestamps from start to end, stopping after the day following the current time.
    fun listDaysBetween(start: Date?, end: Date?): List<Long> =
        if (start == null || end == null) {
            emptyList()
        } else if (start.time == end.time) {
            listOf(startOfDay(start.time))
        } else {
            // TimeUnit conversion truncates to whole days, so a gap of 2.5 days gives 2. An end
            // before the start gives a negative count, and the range 0..negative is empty.
            val diffInDays = TimeUnit.DAYS.convert(end.time - start.time, TimeUnit.MILLISECONDS)
            // The cutoff is one day past the current time, so days in the range beyond it are
            // dropped by takeWhile.
            val today = timeProvider.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
            (0..diffInDays)
                .sortedBy { it }
                .mapNotNull { day ->
                    val dayPart = TimeUnit.DAYS.toMillis(1) * day
                    startOfDay(start.time) + dayPart
                }.takeWhile { time ->
                    time <= today
                }
        }
}
