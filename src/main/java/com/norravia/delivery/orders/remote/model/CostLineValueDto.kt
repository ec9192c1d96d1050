/*
 * Serializable model tying a cost line type string to its price.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class CostLineValueDto(
    val type: String,
    val price: PriceDto,
)
