/*
 * Serializable model pairing a list of item entries with their total price.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemsDto(
    val entries: List<ItemEntryDto>,
    val totalPrice: PriceDto
)
