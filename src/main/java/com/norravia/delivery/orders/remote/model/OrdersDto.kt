/*
 * Decoded order page: entries must be present, while a missing total becomes 0.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OrdersDto(
    val entries: List<OrderDto>,
    val total: Long = 0
)
