/*
 * Formats and compares dates for display in the given locale: dot-style and month-year strings,
 * ISO-8601 timestamp parsing, and last-seen checks against the current time. The last-seen checks
 * build a shifted copy of now through addToDate, then compare it using isSameDay or Date.before,
 * in the default time zone from Calendar.getInstance.
 */
package date

import android.content.Context
import datetime.DateTimeParser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateFormatter2(
    private val context: Context,
    private val locale: Locale,
) {

    fun dotDateFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.yyyy", locale)

    private fun monthYearFormat(): SimpleDateFormat =
        SimpleDateFormat("MMMM yyyy", locale)

    /**
     * Works on a fresh Calendar, so the Date passed in is never changed. Calendar.add carries into
     * larger fields, so subtracting one day from the first of a month lands on the last day of the
     * previous month.
     */
    private fun addToDate(
        dateToBeAddedTo: Date,
        fieldToDiff: Int,
        amountToDiff: Int,
    ): Date {
        val calendar = Calendar.getInstance()
        calendar.time = dateToBeAddedTo
        calendar.add(fieldToDiff, amountToDiff)
        return calendar.time
    }

    fun formatDotDate(date: String): String {
        return DateTimeParser.parse(date).format(dotDateFormatter())
    }

    fun formatMonthYear(date: Date): String = monthYearFormat().format(date)

    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1

        val calendar2 = Calendar.getInstance()
        calendar2.time = date2

        // Era and year are checked as well as day-of-year because day-of-year repeats every year;
        // 31 December and 1 January of the next year differ in both.
        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
            calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    fun isOlderThanOneMonth(lastSeen: Date): Boolean =
        lastSeen.before(addToDate(Date(), fieldToDiff = Calendar.MONTH, amountToDiff = -1))

    fun isSeenToday(lastSeen: Date): Boolean =
        isSameDay(lastSeen, Date())

    fun isSeenYesterday(lastSeen: Date): Boolean =
        isSameDay(lastSeen, addToDate(Date(), fieldToDiff = Calendar.DAY_OF_MONTH, amountToDiff = -1))

    // tries the offset with a colon (XXX) first, then falls back to the offset without one (XX)
    fun parseIsoDate(dateString: String): Date? =
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(dateString)
        } catch (pe: ParseException) {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX").parse(dateString)
        }

    companion object {
        private val currentYear = Calendar.getInstance()[Calendar.YEAR]
        private val months = (1..12).map { it.toString() }.toList()
        private const val maxSlots = 8
    }
}
