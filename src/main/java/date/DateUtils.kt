package date

import datetime.DateTimeParser
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** The employer panel's application dates: the server's ISO dates shown as "dd.MM.yyyy" (as DateFormatter2's dot dates). */
class DateUtils {
    private val dotDate = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /** A date-time or a plain date ("2026-12-01"); text that is neither is shown as it came. */
    fun formatDate(date: String): String =
        runCatching { DateTimeParser.parse(date).format(dotDate) }
            .recoverCatching { java.time.LocalDate.parse(date).format(dotDate) }
            .getOrDefault(date)

    /** A note's update time; a note never saved has none. */
    fun formatUpdatedAt(updatedAt: String?): String = updatedAt?.let(::formatDate).orEmpty()

    /** Now, as the server's ISO date-time. */
    fun currentTimestamp(): String = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
