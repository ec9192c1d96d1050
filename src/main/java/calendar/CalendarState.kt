package calendar

/**
 * What the owner's calendar shows: the month it opens on, the days taken (yyyy-MM-dd) and the
 * range picked so far (UTC milliseconds, either end null while unpicked).
 */
data class CalendarState(
    val currentMonth: Long,
    val isShortTermRental: Boolean,
    val unavailableDates: List<String> = emptyList(),
    val bookedDates: List<String> = emptyList(),
    val pendingDates: List<String> = emptyList(),
    val fromDate: Long? = null,
    val toDate: Long? = null,
) {
    /** The days a range can't start on: those that seekers asked for, waiting for the owner. */
    val startBlockedDates: List<Long> get() = pendingDates.map(::dayMillis)

    /** The days a range can't end on: the same. */
    val endBlockedDates: List<Long> get() = pendingDates.map(::dayMillis)

    /** The days a stay starts on (taken days whose day before is free): a seeker's stay may end on one. */
    val checkInDates: List<Long>
        get() = unavailableDates.filter { java.time.LocalDate.parse(it).minusDays(1).toString() !in unavailableDates }.map(::dayMillis)

    private fun dayMillis(day: String): Long =
        java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
}
