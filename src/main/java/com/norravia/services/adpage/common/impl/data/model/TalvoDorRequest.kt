package com.norravia.services.adpage.common.impl.data.model

import kotlinx.serialization.Serializable

/** The body of a booking request and of a block or unblock of calendar dates. */
@Serializable
class TalvoDorRequest(
    val itemRental: ItemRental? = null,
    val shortTermRental: ShortTermRental? = null,
    val seekerNote: String? = null,
    val bookingGuests: BookingGuestsRequest? = null,
)
