/*
 * Serializable holder pairing an order's cost total with its list of line items.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class BreakdownDto(
    val total: TotalDto,
    val lineItems: List<LineItemDto>,
)
