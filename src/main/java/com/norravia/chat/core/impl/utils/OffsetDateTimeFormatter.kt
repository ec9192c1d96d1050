/*
 * Converts OffsetDateTime to and from text; both methods default to ISO-8601 with an offset, and
 * the UTC pattern applies only where a caller passes it.
 */
package com.norravia.chat.core.impl.utils

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

object OffsetDateTimeFormatter {

    // Millisecond precision with a literal 'Z' suffix.
    val utcFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    fun format(
        date: OffsetDateTime,
        formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    ): String = date.format(formatter)

    fun parse(
        value: String,
        formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    ): OffsetDateTime {
        // The query turns the resolved fields into an OffsetDateTime; text the formatter rejects
        // throws DateTimeParseException instead of returning null.
        return formatter.parse(value) { temporal: TemporalAccessor ->
            OffsetDateTime.from(
                temporal
            )
        }
    }
}
