/*
 * Formats candidate profile dates as month-year labels, elapsed durations in years and months, and
 * picker values. formatRange builds both ends of a span from Calendar fields and hands them to
 * formatPeriod, which uses plural resources from the context.
 */
package app.date

import android.content.Context
import app.drawable.StringIds
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

class DatePeriodFormatter(private val context: Context, private val locale: Locale) {

    /**
     * The "LLLL" pattern gives the standalone month name, for example "March 2021" in an English
     * locale.
     */
    private fun createMonthYearFormat(): SimpleDateFormat = SimpleDateFormat("LLLL yyyy", locale)

    fun formatMonthYear(month: Int?, year: Int?): String {
        return if (month != null && year != null) {
            val calendar = Calendar.getInstance()
            // The day is fixed at 1 so the date is valid in every month.
            calendar.set(Calendar.DATE, 1)
            // The month parameter here is 1-based, so 3 becomes Calendar.MARCH.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.YEAR, year)
            createMonthYearFormat().format(calendar.time)
        } else {
            ""
        }
    }

    fun formatPeriod(from: OffsetDateTime, to: OffsetDateTime): String {
        val period = StringBuilder()
        // Period counts whole years and months between the local dates, and leftover days are
        // ignored.
        val diff = Period.between(from.toLocalDate(), to.toLocalDate())
        if (diff.years > 0) {
            period.append(diff.years).append(' ')
                .append(context.resources.getQuantityString(StringIds.cp_profile_years, diff.years))
        }
        if (diff.months > 0) {
            if (diff.years > 0) {
                period.append(", ")
            }
            period.append(diff.months).append(' ')
                .append(context.resources.getQuantityString(StringIds.cp_profile_months, diff.months))
        } else if (diff.years == 0) {
            period.append(1).append(' ')
                .append(context.resources.getQuantityString(StringIds.cp_profile_months, 1))
        }
        return period.toString()
    }

    fun formatRange(month: Int, year: Int, toMonth: Int?, toYear: Int?): String {
        val dateRange = StringBuilder()
        val dateFrom = Calendar.getInstance()
        dateFrom.set(Calendar.DATE, 1)
        // month and toMonth are passed straight into Calendar.MONTH, which counts from 0, unlike
        // formatMonthYear.
        dateFrom.set(Calendar.MONTH, month)
        dateFrom.set(Calendar.YEAR, year)
        val dateTimeFrom: OffsetDateTime = OffsetDateTime.ofInstant(dateFrom.toInstant(), ZoneId.systemDefault())
        val dateTo = Calendar.getInstance()
        // If either end value is null, dateTo stays at the current time, so the period runs until
        // now.
        if (toMonth != null && toYear != null) {
            dateTo.set(Calendar.DATE, 1)
            dateTo.set(Calendar.MONTH, toMonth)
            dateTo.set(Calendar.YEAR, toYear)
        }
        val dateTimeTo = OffsetDateTime.ofInstant(dateTo.toInstant(), ZoneId.systemDefault())
        dateRange.append(formatPeriod(dateTimeFrom, dateTimeTo))
        return dateRange.toString()
    }

    companion object {
        /**
         * Read once when the companion is initialised, so it does not change while the process
         * runs.
         */
        val currentYear = Calendar.getInstance()[Calendar.YEAR]

        /**
         * The strings "1" to "12".
         */
        val monthNames = (1..12).map { it.toString() }.toList()

        // Newest year first
        val yearRange
            get() = (1942..currentYear).map { it.toString() }.reversed().toList()
    }

}
