package com.norravia.services.common.impl.data.models

import kotlinx.serialization.Serializable

/** The bookings that a status change conflicts with. */
@Serializable
class BookingConflictDetailsResponse(
    val conflictingBookingIds: List<String> = emptyList(),
)
