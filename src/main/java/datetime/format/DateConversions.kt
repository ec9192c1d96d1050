/*
 * Converts an offset time to the device's default zone and a legacy Date to a UTC offset time,
 * keeping the same instant.
 */
package datetime.format

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date

fun OffsetDateTime.toSystemZone(): ZonedDateTime =
    this.atZoneSameInstant(ZoneId.systemDefault())

fun Date.toUtcOffsetDateTime(): OffsetDateTime =
    this.toInstant().atOffset(ZoneOffset.UTC)
