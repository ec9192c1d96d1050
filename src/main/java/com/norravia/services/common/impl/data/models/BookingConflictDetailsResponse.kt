package com.norravia.services.common.impl.data.models

import kotlinx.serialization.Serializable

/** The bookings that a status change conflicts with: their ids, and the bookings with their days. */
@Serializable
class BookingConflictDetailsResponse(
    val conflictingBookingIds: List<String> = emptyList(),
    val conflictingBookings: List<TalvoDorResponse> = emptyList(),
)
