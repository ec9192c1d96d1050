package com.norravia.myads.impl.statistics

import java.util.Calendar

/*
 * Gap filled from callers (DateHelper, AdStatisticsUseCase): the start of the local day holding a
 * timestamp, so dates from the statistics service and day ranges can be matched day by day.
 */
internal fun startOfDay(time: Long): Long = Calendar.getInstance().run {
    timeInMillis = time
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    timeInMillis
}

internal object RepositoryModule {
    fun normalizeTimestamp(time: Long): Long = startOfDay(time)
}

/** The start of the day of this time, as [startOfDay] gives it. */
internal fun Long.toDayStart(): Long = startOfDay(this)
