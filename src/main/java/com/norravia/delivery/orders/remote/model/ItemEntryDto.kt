package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

/** One line of an order's items: the item with its picture, name and price (OrderMapper.toOrderItem). */
@Serializable
data class ItemEntryDto(val item: Item) {
    @Serializable
    data class Item(val imageUrl: String, val name: String, val price: PriceDto)
}
