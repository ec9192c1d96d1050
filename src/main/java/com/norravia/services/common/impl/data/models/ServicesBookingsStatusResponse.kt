package com.norravia.services.common.impl.data.models

import kotlinx.serialization.Serializable

/** A seeker's bookings of one offer. */
@Serializable
class ServicesBookingsStatusResponse(
    val bookings: List<TalvoDorResponse> = emptyList(),
)
