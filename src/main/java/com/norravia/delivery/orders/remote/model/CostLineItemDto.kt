/*
 * Serializable model of a cost line identified solely by its type string.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class CostLineItemDto(
    val type: String,
)
