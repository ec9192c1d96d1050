package mapper

import com.norravia.services.common.impl.data.models.ServicesCalendarAvailabilityResponse

/** The days of an ad's calendar, by kind, as the calendar screens show them. */
class CalendarAvailabilityMapper {
    fun toUnavailableDates(response: ServicesCalendarAvailabilityResponse): List<String> = response.unavailableDates

    fun toPendingDates(response: ServicesCalendarAvailabilityResponse): List<String> = response.pendingDates

    fun toBookedDates(response: ServicesCalendarAvailabilityResponse): List<String> = response.bookedDates
}
