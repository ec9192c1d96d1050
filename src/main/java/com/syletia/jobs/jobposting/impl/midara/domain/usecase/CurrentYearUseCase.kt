/*
 * Turns the provider's epoch-millisecond clock into the calendar year in the device's default time
 * zone, which can differ from the UTC year near midnight.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import time.TimeProvider
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class CurrentYearUseCase(
    private val timeProvider: TimeProvider,
) {
    fun currentYear(): Int {
        return Instant
            .fromEpochMilliseconds(timeProvider.now())
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .year
    }
}
