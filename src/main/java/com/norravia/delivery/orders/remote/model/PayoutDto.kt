/*
 * Same shape as PaymentDto: breakdown must be present, and a missing method stays null.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PayoutDto(
    val method: String? = null,
    val breakdown: BreakdownDto
)
