package com.norravia.services.adpage.common.impl.data.model

import kotlinx.serialization.Serializable

/** How many guests of each kind a short-term rental booking is for. */
@Serializable
class BookingGuestsRequest(
    val adults: Int = 0,
    val children: Int = 0,
    val infants: Int = 0,
)
