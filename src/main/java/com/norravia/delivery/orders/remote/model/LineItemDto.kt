/*
 * Serializable model pairing one cost line item with its cost value.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class LineItemDto(
    val item: CostLineItemDto,
    val cost: CostLineValueDto
)
