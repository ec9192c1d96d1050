package com.norravia.services.common.impl.data.models

import kotlinx.serialization.Serializable

/** An ad's calendar between two dates: the days (yyyy-MM-dd) that are unavailable, pending or booked. */
@Serializable
class ServicesCalendarAvailabilityResponse(
    val unavailableDates: List<String> = emptyList(),
    val pendingDates: List<String> = emptyList(),
    val bookedDates: List<String> = emptyList(),
)
