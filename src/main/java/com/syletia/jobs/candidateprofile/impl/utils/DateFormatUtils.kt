/*
 * Formats profile dates for display: timestamps in the device time zone, an experience length as
 * localized years and months, month-and-year labels, and lists for month and year pickers.
 * currentYear and currentMonth are read once, when the object is first used, and stay fixed for
 * the life of the process.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import android.content.Context
import com.fixeads.olxportugal.R.plurals as PluralResources
import app.drawable.StringResources
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Month
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

object DateFormatUtils {
    val currentYear = Calendar.getInstance()[Calendar.YEAR]
    /**
     * 0-based, as Calendar.MONTH is, which matches Month.ordinal in getMonthNames.
     */
    val currentMonth = Calendar.getInstance()[Calendar.MONTH]

    /**
     * The time is converted to the device zone before formatting, so the printed day is the local
     * one; a null time gives null.
     */
    fun formatDate(
        context: Context,
        locale: Locale,
        time: OffsetDateTime?,
    ): String? {
        return time?.let {
            String.format(
                locale,
                context.getString(StringResources.ad_date_any_day),
                DateTimeFormatter
                    .ofPattern("dd.MM.yyyy", locale)
                    .format(it.atZoneSameInstant(ZoneId.systemDefault())),
            )
        }
    }

    /**
     * Same template and null handling as formatDate, but with only the 24-hour time.
     */
    fun formatTime(
        context: Context,
        locale: Locale,
        time: OffsetDateTime?,
    ): String? {
        return time?.let {
            String.format(
                locale,
                context.getString(StringResources.ad_date_any_day),
                DateTimeFormatter
                    .ofPattern("HH:mm", locale)
                    .format(it.atZoneSameInstant(ZoneId.systemDefault())),
            )
        }
    }

    /**
     * Picks the today or yesterday template with the time only, otherwise the date-and-time
     * template. Yesterday is found with minusDays, so it crosses month and year ends correctly.
     */
    fun formatRelativeDate(
        context: Context,
        locale: Locale,
        time: OffsetDateTime?,
    ): String? {
        return time?.atZoneSameInstant(ZoneId.systemDefault())?.toOffsetDateTime()?.let {
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
            val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", locale)
            val now = OffsetDateTime.now()

            // The time is moved to the device time zone first, so isSameDay compares the local
            // days the text below shows.
            if (isSameDay(it, now)) {
                return String.format(
                    locale,
                    context.getString(StringResources.ad_short_date_today),
                    timeFormatter.format(it),
                )
            } else if (isSameDay(it, now.minusDays(1))) {
                return String.format(
                    locale,
                    context.getString(StringResources.ad_short_date_yesterday),
                    timeFormatter.format(it),
                )
            } else {
                return String.format(
                    locale,
                    context.getString(StringResources.cp_date_format),
                    dateFormatter.format(it),
                    timeFormatter.format(it),
                )
            }
        }
    }

    /**
     * Months are 0-based Calendar values, and a missing end month or year means the current date.
     * Example: start month 0 and end month 2 two years later give "2 years, 2 months" in the
     * localized plurals.
     */
    fun formatPeriod(context: Context, startMonth: Int, startYear: Int, endMonth: Int?, endYear: Int?): String {
        val sb = StringBuilder()

        // The day is pinned to 1 so that a start month shorter than today's day of month does not
        // roll into the next month.
        val calendarFrom = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, startMonth)
            set(Calendar.YEAR, startYear)
        }

        val calendarTo = Calendar.getInstance().apply {
            if (endMonth != null && endYear != null) {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, endMonth)
                set(Calendar.YEAR, endYear)
            }
        }

        val from = OffsetDateTime.ofInstant(calendarFrom.toInstant(), ZoneId.systemDefault())
        val to = OffsetDateTime.ofInstant(calendarTo.toInstant(), ZoneId.systemDefault())

        val dateDifference = Period.between(from.toLocalDate(), to.toLocalDate())

        if (dateDifference.years > 0) {
            sb.append(dateDifference.years)
                .append(' ')
                .append(
                    context.resources.getQuantityString(
                        PluralResources.cp_profile_years,
                        dateDifference.years,
                    ),
                )
        }

        if (dateDifference.months > 0) {
            if (dateDifference.years > 0) {
                sb.append(", ")
            }

            sb.append(dateDifference.months)
                .append(' ')
                .append(
                    context.resources.getQuantityString(
                        PluralResources.cp_profile_months,
                        dateDifference.months,
                    ),
                )
        } else if (dateDifference.years == 0) {
            // Reached when years is zero and months is not positive, such as a start and end in
            // the same month. The text then reads 1 month instead of being empty.
            sb.append(1)
                .append(' ')
                .append(
                    context.resources.getQuantityString(
                        PluralResources.cp_profile_months,
                        1,
                    ),
                )
        }

        return sb.toString()
    }

    /** The education's length as formatPeriod gives it (its months count from 1); without a start month and year, empty text. */
    fun formatEducationPeriod(context: Context, startYear: Int?, endYear: Int?, startMonth: Int?, endMonth: Int?): String =
        if (startYear == null || startMonth == null) "" else formatPeriod(context, startMonth - 1, startYear, endMonth?.minus(1), endYear)

    /**
     * Takes a 1-based month and shifts it to Calendar's 0-based index; LLLL gives the full
     * standalone month name. The result is empty unless both month and year are given.
     */
    fun formatMonthYear(locale: Locale, month: Int?, year: Int?): String {
        return month?.let { m ->
            year?.let { y ->
                val format: DateFormat = SimpleDateFormat("LLLL yyyy", locale)
                val cal = Calendar.getInstance()
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.MONTH, m - 1)
                cal.set(Calendar.YEAR, y)
                format.format(cal.time)
            }
        } ?: ""
    }

    /**
     * With untilCurrentMonth, only months up to the current one are kept: a currentMonth of 4
     * keeps the first five names, lowercased.
     */
    fun getMonthNames(
        locale: Locale,
        untilCurrentMonth: Boolean = false,
    ): List<String> {
        return Month
            .values()
            .filter {
                it.ordinal <= currentMonth || !untilCurrentMonth
            }
            .map { it.getDisplayName(TextStyle.FULL, locale).lowercase() }
            .toList()
    }

    /**
     * Every year from 1942 to the current year as text, newest first.
     */
    fun getYearRange(): List<String> {
        return (1942..currentYear).map { it.toString() }.reversed()
    }

    /**
     * Compares only the year and the day of year, ignoring the offsets, so both times must be in
     * the same zone to mean the same local day.
     */
    fun isSameDay(timeA: OffsetDateTime, timeB: OffsetDateTime): Boolean {
        return timeA.year == timeB.year && timeA.dayOfYear == timeB.dayOfYear
    }
}
