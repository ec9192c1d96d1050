/*
 * Kotlinx-serializable cost record pairing a type string with a nested PriceDto.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalCostDto(
    val type: String,
    val price: PriceDto
)
