/*
 * Classifies a time against a reference time as today, yesterday, past or future, comparing
 * calendar days in the reference's offset.
 */
package datetime.format

import com.norravia.datetime.TimeSpan
import java.time.OffsetDateTime
import java.time.ZonedDateTime

fun OffsetDateTime.timeSpanOf(currentDate: OffsetDateTime): TimeSpan {
    // 23:30 UTC seen from +02:00 becomes 01:30 the next day, so days are counted on the
    // reference's calendar.
    val dateInCurrentOffset = this.withOffsetSameInstant(currentDate.offset)

    return when {
        dateInCurrentOffset.isSameDay(currentDate) -> TimeSpan.Today
        dateInCurrentOffset.isSameDay(currentDate.minusDays(1)) -> TimeSpan.Yesterday
        // A later time on the current day already matched Today, so Future means a later calendar
        // day.
        dateInCurrentOffset.isBefore(currentDate) -> TimeSpan.Past
        else -> TimeSpan.Future
    }
}

fun ZonedDateTime.zonedTimeSpanOf(
    currentDate: OffsetDateTime = OffsetDateTime.now()
) = this.toOffsetDateTime().timeSpanOf(currentDate)

fun OffsetDateTime.isSameDay(other: OffsetDateTime?): Boolean {
    return when {
        null == other -> false
        else -> this.year == other.year && this.dayOfYear == other.dayOfYear
    }
}
