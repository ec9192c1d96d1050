/*
 * Holds one locale and a set of date and time formatters built from it. Each property is a lazy
 * delegate that calls a private factory with this instance, so each formatter is created on first
 * use and then reused. The factories read only the locale. Most use fixed patterns, while the full
 * date format depends on the locale's language.
 */
package datetime.format

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.temporal.ChronoField
import java.util.Locale

class DateTimeFormatters(
    val locale: Locale = Locale.getDefault(Locale.Category.FORMAT)
) {
    /**
     * HH:mm gives 24-hour time such as 09:05, and Kotlin's default lazy is synchronized, so
     * concurrent first reads build a single instance.
     */
    val timeFormat by lazy { createTimeFormatter(this) }

    val abbrevDayMonthFormat by lazy { createAbbrevDayMonthFormatter(this) }

    val dayMonthFormat by lazy { createDayMonthFormatter(this) }

    val dayMonthYearFormat by lazy { createDayMonthYearFormatter(this) }

    val fullDateFormat by lazy { createFullDateFormatter(this) }

    //day_month dot-separated 31.02
    val shortDayMonthFormat by lazy { createShortDayMonthFormatter(this) }

    val dateFormat by lazy { createDateFormatter(this) }

    val dateTimeFormat by lazy { createDateTimeFormatter(this) }

    val monthYearFormat by lazy { createMonthYearFormatter(this) }

    /**
     * Polish gets a custom pattern of weekday text, a comma, the day and the month name, while
     * every other language uses the locale's FULL localized date style.
     */
    fun buildFullDateFormatter(): DateTimeFormatter =
        if (locale.language == "pl") {
            // Keys follow ChronoField.DAY_OF_WEEK, from 1 for Monday to 7 for Sunday, and
            // appendText prints these strings instead of the locale's own weekday names.
            val dayOfWeekText = mapOf(
                1L to "poniedziałku",
                2L to "wtorku",
                3L to "środy",
                4L to "czwartku",
                5L to "piątku",
                6L to "soboty",
                7L to "niedzieli"
            )
            // For a Wednesday the fifth, this prints the 3L text, then ", 5 " and the month name.
            // toFormatter already applies the locale, and withLocale sets the same locale again.
            DateTimeFormatterBuilder()
                .appendText(ChronoField.DAY_OF_WEEK, dayOfWeekText)
                .appendPattern(", d MMMM")
                .toFormatter(locale)
                .withLocale(locale)
        } else {
            DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL)
                .withLocale(locale)
        }
}

private fun createTimeFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("HH:mm", formatters.locale)

private fun createAbbrevDayMonthFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("d MMM", formatters.locale)

private fun createDayMonthFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("dd MMMM", formatters.locale)

private fun createShortDayMonthFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("dd.MM", formatters.locale)

private fun createDayMonthYearFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("d MMMM yyyy", formatters.locale)

private fun createFullDateFormatter(formatters: DateTimeFormatters) =
    formatters.buildFullDateFormatter()

private fun createDateTimeFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm", formatters.locale)

private fun createDateFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("dd.MM.yyyy", formatters.locale)

private fun createMonthYearFormatter(formatters: DateTimeFormatters) =
    DateTimeFormatter.ofPattern("MMMM yyyy", formatters.locale)
