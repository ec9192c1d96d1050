/*
 * Formats an offset date-time as day.month.year, hours:minutes after moving the instant into the
 * device's default time zone.
 */
package app.format

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateFormatter2(locale: Locale) {
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm", locale)

    fun format4(dateTime: OffsetDateTime): String {
        return formatter.format(dateTime.atZoneSameInstant(ZoneId.systemDefault()))
    }
}
