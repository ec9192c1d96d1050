/*
 * Decoded payment: breakdown must be present, while a missing method stays null.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDto(
    val method: String? = null,
    val breakdown: BreakdownDto
)
