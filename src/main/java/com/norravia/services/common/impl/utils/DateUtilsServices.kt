package com.norravia.services.common.impl.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import javax.inject.Inject

/**
 * The booking calendar's dates: the service takes days as yyyy-MM-dd, the date pickers hold them
 * as UTC milliseconds at the start of the day.
 */
class DateUtilsServices @Inject constructor() {

    private fun LocalDate.toMillis(): Long = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    private fun Long.toDay(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()

    private fun todayDate(): LocalDate = LocalDate.now(ZoneOffset.UTC)

    /** The start of today. */
    fun today(): Long = todayDate().toMillis()

    /** The first day of the calendar asked of the service: today. */
    fun startDate(): String = todayDate().toString()

    /** The last day of the calendar asked of the service: a year from today. */
    fun endDate(): String = todayDate().plusYears(1).toString()

    /** A stay's last night is the day before check-out, which stays free for the next guest. */
    fun adjustCheckOut(checkOut: String): String = LocalDate.parse(checkOut).minusDays(1).toString()

    /** Every day from [from] to [to], both included. */
    fun datesBetween(from: String, to: String): List<String> {
        val end = LocalDate.parse(to)
        return generateSequence(LocalDate.parse(from)) { it.plusDays(1) }
            .takeWhile { !it.isAfter(end) }
            .map { it.toString() }
            .toList()
    }

    /** The day of [millis] as yyyy-MM-dd; empty for none. */
    fun formatDate(millis: Long?): String = millis?.toDay()?.toString().orEmpty()

    fun startOfDay(millis: Long): Long = millis.toDay().toMillis()

    /** Whether [date] falls on the day of [other]. */
    fun isAllowedWith(date: Long, other: Long): Boolean = date.toDay() == other.toDay()

    fun yearWithOffset(offset: Int): Int = todayDate().year + offset

    /** The days from [startDate] to [endDate] (yyyy-MM-dd), both included: a stay's nights are one fewer (DateRangePickerValidator). */
    fun daysBetween(startDate: String, endDate: String): Int =
        java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(startDate), LocalDate.parse(endDate)).toInt() + 1

    fun addDays(millis: Long, days: Long): Long = millis.toDay().plusDays(days).toMillis()

    /** The start of the day [day] (yyyy-MM-dd). */
    fun toMillis(day: String): Long = LocalDate.parse(day).toMillis()

    /** A day (yyyy-MM-dd) as the user reads it, e.g. 15 Dec 2026. */
    fun formatDisplayDate(day: String): String =
        LocalDate.parse(day).format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.getDefault()))
}
