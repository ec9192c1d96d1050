/*
 * Serializable check-in and check-out strings for a short-term rental, both defaulting to empty.
 */
package com.norravia.services.adpage.common.impl.data.model

import kotlinx.serialization.Serializable

@Serializable
class ShortTermRental(
    val checkIn: String = "",
    val checkOut: String = "",
)
