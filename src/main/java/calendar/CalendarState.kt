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
)
