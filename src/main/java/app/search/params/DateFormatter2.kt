/*
 * Turns an ISO-8601 instant string into "dd.MM.yyyy, HH:mm" text in the device's default time
 * zone, returning an empty string when the input cannot be parsed.
 */
package app.search.params

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DateFormatter2 {
    /**
     * runCatching turns any parse failure into "", so callers never see an exception.
     */
    fun formatDate(date: String) = runCatching {
        parseDate(date).run {
            "${dayOfMonth.padLeft(2)}.${monthNumber.padLeft(2)}.$year, " +
                "${hour.padLeft(2)}:${minute.padLeft(2)}"
        }
    }.getOrElse {
        ""
    }

    /**
     * The same instant can give different local fields on devices set to different zones.
     */
    fun parseDate(date: String): LocalDateTime =
        Instant.parse(date).toLocalDateTime(TimeZone.currentSystemDefault())

    // Pads a non-negative number with leading zeros; other input yields an empty string.
    fun Int.padLeft(length: Int): String =
        if (this >= 0) {
            if (length >= 1) {
                // For example, 7 with length 2 gives "07"; longer numbers are not cut.
                toString().padStart(length = length, padChar = '0')
            } else {
                ""
            }
        } else {
            ""
        }
}
