package datetime

import java.time.OffsetDateTime

/** Parses the API's ISO-8601 date-times with offset, such as "2024-03-01T10:15:00+01:00". */
object DateTimeParser {
    fun parse(value: String): OffsetDateTime = OffsetDateTime.parse(value)
}
