/*
 * Serializable total that nests one TotalItemDto and one TotalCostDto, both required.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalDto(
    val item: TotalItemDto,
    val cost: TotalCostDto
)
